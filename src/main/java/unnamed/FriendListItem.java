/*
 * Immutable value for one entry in a friend list: a name, an optional contact, phone and
 * conversation id, an avatar, a display phone, a type code, video and poke counts and the last
 * activity time. Instances come from the nested Builder, which refuses to build until every
 * required property is set. Equality and hashing cover all ten fields.
 */
package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import android.net.Uri;

import java.util.Objects;

import org.joda.time.DateTime;

public final class FriendListItem extends ConversationState2 {
    public final Uri avatar;
    public final String conversationId;
    public final RawContact conversationItem;
    public final String formattedPhone;
    public final DateTime lastActivityTime;
    public final String name;
    public final PhoneNumber phone;
    public final long pokeCount;
    public final int type;
    public final long videoCount;

    /**
     * Each getter returns its field as stored, so the Uri, PhoneNumber and DateTime references are
     * shared with callers.
     */
    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public PhoneNumber getPhone() {
        return this.phone;
    }

    @Override
    public Uri getAvatar() {
        return this.avatar;
    }

    @Override
    public String getConversationId() {
        return this.conversationId;
    }

    @Override
    public String getFormattedPhone() {
        return this.formattedPhone;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public long getVideoCount() {
        return this.videoCount;
    }

    @Override
    public long getPokeCount() {
        return this.pokeCount;
    }

    @Override
    public DateTime getLastActivityTime() {
        return this.lastActivityTime;
    }

    @Override
    public RawContact getConversationItem() {
        return this.conversationItem;
    }

    @Override
    public String toString() {
        StringBuilder builder = EnumUtils.builder("FriendListItem{name=");
        builder.append(this.name);
        builder.append(", conversationItem=");
        builder.append(this.conversationItem);
        builder.append(", phone=");
        builder.append(this.phone);
        builder.append(", avatar=");
        builder.append(this.avatar);
        builder.append(", conversationId=");
        builder.append(this.conversationId);
        builder.append(", formattedPhone=");
        builder.append(this.formattedPhone);
        builder.append(", type=");
        // The numeric type is printed through FriendTypes.label.
        builder.append(FriendTypes.label(this.type));
        builder.append(", videoCount=");
        builder.append(this.videoCount);
        builder.append(", pokeCount=");
        builder.append(this.pokeCount);
        builder.append(", lastActivityTime=");
        builder.append(this.lastActivityTime);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ConversationState2 can compare equal, because the other side is read only through
        // its getters.
        if (!(o instanceof ConversationState2)) {
            return false;
        }
        ConversationState2 threeThree = (ConversationState2) o;
        if (this.name.equals(threeThree.getName())) {
            RawContact two = this.conversationItem;
            // conversationItem, phone and conversationId may be null, so each is compared
            // null-safely. name, avatar, formattedPhone and lastActivityTime are compared
            // directly, so a null in any of them throws NullPointerException.
            if (two == null) {
                if (threeThree.getConversationItem() != null) {
                    return false;
                }
            } else if (!two.equals(threeThree.getConversationItem())) {
                return false;
            }
            PhoneNumber four = this.phone;
            if (four == null) {
                if (threeThree.getPhone() != null) {
                    return false;
                }
            } else if (!four.equals(threeThree.getPhone())) {
                return false;
            }
            if (!this.avatar.equals(threeThree.getAvatar())) {
                return false;
            }
            String str = this.conversationId;
            if (str == null) {
                if (threeThree.getConversationId() != null) {
                    return false;
                }
            } else if (!str.equals(threeThree.getConversationId())) {
                return false;
            }
            // The remaining fields must all match: the type through EnumUtils.valuesEqual, and the
            // two counts as plain longs.
            if (this.formattedPhone.equals(threeThree.getFormattedPhone()) && EnumUtils.valuesEqual(this.type, threeThree.getType()) && this.videoCount == threeThree.getVideoCount() && this.pokeCount == threeThree.getPokeCount() && this.lastActivityTime.equals(threeThree.getLastActivityTime())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals. Each field hash is folded in with xor and the
        // result is multiplied by 1000003; a null optional field contributes 0.
        int hashCode = (this.name.hashCode() ^ 1000003) * 1000003;
        RawContact two = this.conversationItem;
        int i = 0;
        int hashCode2 = (hashCode ^ (two == null ? 0 : two.hashCode())) * 1000003;
        PhoneNumber four = this.phone;
        int hashCode3 = (hashCode2 ^ (four == null ? 0 : four.hashCode())) * 1000003;
        hashCode3 = (hashCode3 ^ this.avatar.hashCode()) * 1000003;
        String str = this.conversationId;
        if (str != null) {
            i = str.hashCode();
        }
        long j = this.videoCount;
        long j2 = this.pokeCount;
        // Each long count is folded to an int by xoring its high and low 32 bits. For example, a
        // count of 2^32 + 5 gives 1 ^ 5 = 4.
        return ((((((hashCode3 ^ i) * 1000003 ^ this.formattedPhone.hashCode()) * 1000003 ^ EnumUtils.valueHash(this.type)) * 1000003 ^ (int) (j ^ (j >>> 32))) * 1000003 ^ (int) (j2 ^ (j2 >>> 32))) * 1000003) ^ this.lastActivityTime.hashCode();
    }

    /**
     * The arguments are stored without checks; null checks happen only in the Builder's setters
     * and in build.
     */
    public FriendListItem(String name, RawContact conversationItem, PhoneNumber phone, Uri avatar, String conversationId, String formattedPhone, int type, long videoCount, long pokeCount, DateTime lastActivityTime) {
        this.name = name;
        this.conversationItem = conversationItem;
        this.phone = phone;
        this.avatar = avatar;
        this.conversationId = conversationId;
        this.formattedPhone = formattedPhone;
        this.type = type;
        this.videoCount = videoCount;
        this.pokeCount = pokeCount;
        this.lastActivityTime = lastActivityTime;
    }

    /**
     * Mutable builder whose public fields can also be set directly. The counts are boxed Longs, so
     * an unset count can be told apart from zero.
     */
    public static final class Builder extends ConversationState2.Builder {
        public Uri avatar;
        public String conversationId;
        public RawContact conversationItem;
        public String formattedPhone;
        public DateTime lastActivityTime;
        public String name;
        public Long pokeCount;
        public PhoneNumber phone;
        public int type;
        public Long videoCount;

        @Override
        public ConversationState2.Builder setName(String value) {
            // A null is rejected at once with a NullPointerException whose message names the
            // property.
            Objects.requireNonNull(value, "Null name");
            this.name = value;
            return this;
        }

        @Override
        public ConversationState2.Builder setAvatar(Uri avatar) {
            Objects.requireNonNull(avatar, "Null avatar");
            this.avatar = avatar;
            return this;
        }

        @Override
        public ConversationState2.Builder setFormattedPhone(String formattedPhone) {
            Objects.requireNonNull(formattedPhone, "Null formattedPhone");
            this.formattedPhone = formattedPhone;
            return this;
        }

        @Override
        public ConversationState2 build() {
            // Collects the name of every missing required property so that one exception reports
            // them all. For example, a builder with only name, avatar and formattedPhone set
            // fails, and its message lists type, videoCount, pokeCount and lastActivityTime.
            String str = "";
            if (this.name == null) {
                str = str + " name";
            }
            if (this.avatar == null) {
                str = str + " avatar";
            }
            if (this.formattedPhone == null) {
                str = str + " formattedPhone";
            }
            // A type of 0 counts as unset, so 0 cannot serve as a real type code.
            if (this.type == 0) {
                str = str + " type";
            }
            if (this.videoCount == null) {
                str = str + " videoCount";
            }
            if (this.pokeCount == null) {
                str = str + " pokeCount";
            }
            if (this.lastActivityTime == null) {
                str = str + " lastActivityTime";
            }
            // conversationItem, phone and conversationId are optional and may be passed on as
            // null.
            if (str.isEmpty()) {
                return new FriendListItem(this.name, this.conversationItem, this.phone, this.avatar, this.conversationId, this.formattedPhone, this.type, this.videoCount.longValue(), this.pokeCount.longValue(), this.lastActivityTime);
            }
            throw new IllegalStateException(Strings.concat("Missing required properties:", str));
        }
    }
}

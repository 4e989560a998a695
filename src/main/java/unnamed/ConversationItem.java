/*
 * Immutable RawContact value for one conversation, normally created through Builder, which rejects
 * a build with required fields unset. The accessors return the stored fields. equals compares
 * against any RawContact through those accessors, and hashCode mixes the same eleven fields, so
 * two equal objects get the same hash. conversationStatus is the one field allowed to be null, and
 * both equals and hashCode handle that case. toString lists every field and shows type through
 * ConversationTypes.name.
 */
package unnamed;

import java.util.List;

import org.joda.time.DateTime;

public final class ConversationItem extends RawContact {
    public final String id;
    public final String name;
    /**
     * May be null: Builder does not require it, and equals and hashCode treat null as a value of
     * its own.
     */
    public final ConversationStatus conversationStatus;
    public final List<ContactSummary> participants;
    public final int unwatchedVideosCount;
    public final boolean hasUnviewedPokes;
    public final DateTime updatedAt;
    public final DateTime createdAt;
    public final boolean hasMuted;
    /**
     * Builder treats 0 as unset, so a built item always has a non-zero type.
     */
    public final int type;
    public final RawContact.StatusType statusType;

    @Override
    public final String toString() {
        return new StringBuilder("ConversationItem{id=").append(id).append(", name=").append(name)
                .append(", conversationStatus=").append(conversationStatus).append(", participants=")
                .append(participants).append(", unwatchedVideosCount=").append(unwatchedVideosCount)
                .append(", hasUnviewedPokes=").append(hasUnviewedPokes).append(", updatedAt=").append(updatedAt)
                .append(", createdAt=").append(createdAt).append(", hasMuted=").append(hasMuted).append(", type=")
                .append(ConversationTypes.name(type)).append(", statusType=").append(statusType).append("}")
                .toString();
    }

    /**
     * No checks are done here. Builder.build is what guarantees that every field except
     * conversationStatus is non-null.
     */
    public ConversationItem(String id, String name, ConversationStatus conversationStatus, List participants,
            int unwatchedVideosCount, boolean hasUnviewedPokes, DateTime updatedAt, DateTime createdAt,
            boolean hasMuted, int type, RawContact.StatusType statusType) {
        this.id = id;
        this.name = name;
        this.conversationStatus = conversationStatus;
        this.participants = participants;
        this.unwatchedVideosCount = unwatchedVideosCount;
        this.hasUnviewedPokes = hasUnviewedPokes;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.hasMuted = hasMuted;
        this.type = type;
        this.statusType = statusType;
    }

    @Override
    public final ConversationStatus conversationStatus() {
        return conversationStatus;
    }

    @Override
    public final DateTime createdAt() {
        return createdAt;
    }

    @Override
    public final boolean hasMuted() {
        return hasMuted;
    }

    @Override
    public final boolean hasUnviewedPokes() {
        return hasUnviewedPokes;
    }

    @Override
    public final String id() {
        return id;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // Any RawContact implementation with equal accessor values counts as equal, not just
        // another ConversationItem.
        if (o instanceof RawContact) {
            RawContact other = (RawContact) o;
            // Calls equals on id, name and the other object fields directly, so it relies on them
            // being non-null, as Builder.build ensures.
            if (id.equals(other.id()) && name.equals(other.name())) {
                ConversationStatus status = this.conversationStatus;
                // Null-safe comparison, because conversationStatus is the only field that may be
                // null.
                if ((status == null ? other.conversationStatus() == null : status.equals(other.conversationStatus()))
                        && participants.equals(other.participants())
                        && unwatchedVideosCount == other.unwatchedVideosCount()
                        && hasUnviewedPokes == other.hasUnviewedPokes() && updatedAt.equals(other.updatedAt())
                        && createdAt.equals(other.createdAt()) && hasMuted == other.hasMuted()
                        && type == other.type() && statusType.equals(other.statusType())) {
                    return z;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final String name() {
        return name;
    }

    @Override
    public final List<ContactSummary> participants() {
        return participants;
    }

    @Override
    public final RawContact.StatusType statusType() {
        return statusType;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003, so this is the usual seed of 1 multiplied by 1000003 and then XORed
        // with id's hash. Each later field is multiplied in by 1000003 the same way.
        int h = ((id.hashCode() ^ 0xf4243) * 1000003 ^ name.hashCode()) * 1000003;
        ConversationStatus status = this.conversationStatus;
        // A null status contributes 0, and the booleans contribute 1231 for true and 1237 for
        // false, as Boolean.hashCode does.
        return ((((((((h ^ (status == null ? 0 : status.hashCode())) * 1000003 ^ participants.hashCode()) * 1000003
                ^ unwatchedVideosCount) * 1000003 ^ (hasUnviewedPokes ? 1231 : 1237)) * 1000003
                ^ updatedAt.hashCode()) * 1000003 ^ createdAt.hashCode()) * 1000003
                ^ (!this.hasMuted ? 1237 : 1231)) * 1000003 ^ type) * 1000003
                ^ statusType.hashCode();
    }

    @Override
    public final int type() {
        return type;
    }

    @Override
    public final int unwatchedVideosCount() {
        return unwatchedVideosCount;
    }

    @Override
    public final DateTime updatedAt() {
        return updatedAt;
    }

    /**
     * Uses boxed Integer and Boolean fields so that null can mean "not set". The primitive type
     * field uses 0 for that.
     */
    public static final class Builder extends RawContact.Builder {
        public String id;
        public String name;
        public ConversationStatus conversationStatus;
        public List<ContactSummary> participants;
        public Integer unwatchedVideosCount;
        public Boolean hasUnviewedPokes;
        public DateTime updatedAt;
        public DateTime createdAt;
        public Boolean hasMuted;
        public int type;
        public RawContact.StatusType statusType;

        /**
         * Collects the name of every missing required field before throwing. For example, if id
         * and hasMuted are unset, the message is "Missing required properties: id hasMuted".
         * conversationStatus is not checked.
         */
        public final RawContact build() {
            String missing;
            if (id == null) {
                missing = " id";
            } else {
                missing = "";
            }
            if (name == null) {
                missing = missing + " name";
            }
            if (participants == null) {
                missing = missing + " participants";
            }
            if (unwatchedVideosCount == null) {
                missing = missing + " unwatchedVideosCount";
            }
            if (hasUnviewedPokes == null) {
                missing = missing + " hasUnviewedPokes";
            }
            if (updatedAt == null) {
                missing = missing + " updatedAt";
            }
            if (createdAt == null) {
                missing = missing + " createdAt";
            }
            if (hasMuted == null) {
                missing = missing + " hasMuted";
            }
            if (type == 0) {
                missing = missing + " type";
            }
            if (statusType == null) {
                missing = missing + " statusType";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxes unwatchedVideosCount, hasUnviewedPokes and hasMuted. The checks above ensure
            // that none of them is null here.
            return new ConversationItem(id, name, conversationStatus, participants, unwatchedVideosCount,
                    hasUnviewedPokes, updatedAt, createdAt, hasMuted, type, statusType);
        }
    }
}

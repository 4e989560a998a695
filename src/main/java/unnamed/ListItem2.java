/*
 * Immutable ListItem value holding one video message's identifiers, media URIs, flags and
 * counters, assembled through the nested Builder. build checks the required properties, reports
 * every missing one in a single IllegalStateException, and then passes all values to the
 * constructor, which stores them as given. equals accepts any ListItem and compares through its
 * accessors, and hashCode mixes the same fields, so items with equal values agree whatever class
 * produced them. toString prints type and watchType by name rather than as raw numbers.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.UUID;

import org.joda.time.DateTime;

public final class ListItem2 extends ListItem {
    /**
     * Builder rejects null here, and equals and hashCode call methods on it with no null check, so
     * it must be set; the same holds for messageId, conversationId, timestamp, videoUri, thumbUri
     * and author.
     */
    public final String videoId;

    public final String messageId;

    public final String conversationId;

    /**
     * Joda DateTime equality compares both the instant and the chronology, so the same moment
     * expressed in another time zone does not make two items equal.
     */
    public final DateTime timestamp;

    public final Uri videoUri;

    public final Uri thumbUri;

    /**
     * Builder.build treats 0 as unset; VideoItemMapper sets 2 when the video's type equals 2 and 1
     * otherwise.
     */
    public final int type;

    /**
     * VideoItemMapper sets 1, 2 or 3 from the view directions; like type, 0 is reported as missing
     * by build.
     */
    public final int watchType;

    public final String author;

    /**
     * Optional; VideoItemMapper leaves it null when either latitude or longitude is absent, and
     * equals and hashCode treat null explicitly.
     */
    public final PageState location;

    /**
     * VideoItemMapper makes only sent videos without a poke deletable.
     */
    public final boolean isDeletable;

    public final boolean isReceived;

    public final boolean isDeleted;

    public final boolean hasSyncCompleted;

    public final boolean isPreviewLocationDisabled;

    public final boolean animateListItem;

    public final File videoFile;

    public final UUID videoSessionId;

    public final Uri userAvatarUri;

    /**
     * VideoItemMapper sets 0, 1, 2, 3 or -2 from the location code and the view statuses.
     */
    public final int videoStatus;

    /**
     * VideoItemMapper counts received-direction views only for sent videos when its type is 2;
     * otherwise this is 0.
     */
    public final int viewedCount;

    public final int previewFlipFace;

    public final boolean isToBeRemoved;

    /**
     * No checks run here; required values are enforced only by Builder.build, so direct calls must
     * supply non-null values for the fields that equals dereferences.
     */
    public ListItem2(String videoId, String messageId, String conversationId, DateTime timestamp, Uri videoUri,
              Uri thumbUri, int type, int watchType, String author, PageState location, boolean isDeletable,
              boolean isReceived, boolean isDeleted, boolean hasSyncCompleted, boolean isPreviewLocationDisabled,
              boolean animateListItem, File videoFile, UUID videoSessionId, Uri userAvatarUri, int videoStatus,
              int viewedCount, int previewFlipFace, boolean isToBeRemoved) {
        this.videoId = videoId;
        this.messageId = messageId;
        this.conversationId = conversationId;
        this.timestamp = timestamp;
        this.videoUri = videoUri;
        this.thumbUri = thumbUri;
        this.type = type;
        this.watchType = watchType;
        this.author = author;
        this.location = location;
        this.isDeletable = isDeletable;
        this.isReceived = isReceived;
        this.isDeleted = isDeleted;
        this.hasSyncCompleted = hasSyncCompleted;
        this.isPreviewLocationDisabled = isPreviewLocationDisabled;
        this.animateListItem = animateListItem;
        this.videoFile = videoFile;
        this.videoSessionId = videoSessionId;
        this.userAvatarUri = userAvatarUri;
        this.videoStatus = videoStatus;
        this.viewedCount = viewedCount;
        this.previewFlipFace = previewFlipFace;
        this.isToBeRemoved = isToBeRemoved;
    }

    @Override
    public String videoId() {
        return videoId;
    }

    @Override
    public String messageId() {
        return messageId;
    }

    @Override
    public String conversationId() {
        return conversationId;
    }

    @Override
    public DateTime timestamp() {
        return timestamp;
    }

    @Override
    public Uri videoUri() {
        return videoUri;
    }

    @Override
    public Uri thumbUri() {
        return thumbUri;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public int watchType() {
        return watchType;
    }

    @Override
    public String author() {
        return author;
    }

    @Override
    public PageState getLocation() {
        return location;
    }

    @Override
    public boolean isDeletable() {
        return isDeletable;
    }

    @Override
    public boolean isReceived() {
        return isReceived;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean hasSyncCompleted() {
        return hasSyncCompleted;
    }

    @Override
    public boolean isPreviewLocationDisabled() {
        return isPreviewLocationDisabled;
    }

    @Override
    public boolean animateListItem() {
        return animateListItem;
    }

    @Override
    public File videoFile() {
        return videoFile;
    }

    @Override
    public UUID videoSessionId() {
        return videoSessionId;
    }

    @Override
    public Uri userAvatarUri() {
        return userAvatarUri;
    }

    @Override
    public int videoStatus() {
        return videoStatus;
    }

    @Override
    public int viewedCount() {
        return viewedCount;
    }

    @Override
    public int previewFlipFace() {
        return previewFlipFace;
    }

    @Override
    public boolean isToBeRemoved() {
        return isToBeRemoved;
    }

    @Override
    public String toString() {
        // type and watchType are rendered through VideoTypes.name and ConversionUtils.typeName;
        // isPreviewLocationDisabled is printed under the label isPreviewLocationDisable.
        return "ListItem{"
                + "videoId=" + videoId
                + ", messageId=" + messageId
                + ", conversationId=" + conversationId
                + ", timestamp=" + timestamp
                + ", videoUri=" + videoUri
                + ", thumbUri=" + thumbUri
                + ", type=" + VideoTypes.name(type)
                + ", watchType=" + ConversionUtils.typeName(watchType)
                + ", author=" + author
                + ", location=" + location
                + ", isDeletable=" + isDeletable
                + ", isReceived=" + isReceived
                + ", isDeleted=" + isDeleted
                + ", hasSyncCompleted=" + hasSyncCompleted
                + ", isPreviewLocationDisable=" + isPreviewLocationDisabled
                + ", animateListItem=" + animateListItem
                + ", videoFile=" + videoFile
                + ", videoSessionId=" + videoSessionId
                + ", userAvatarUri=" + userAvatarUri
                + ", videoStatus=" + videoStatus
                + ", viewedCount=" + viewedCount
                + ", previewFlipFace=" + previewFlipFace
                + ", isToBeRemoved=" + isToBeRemoved
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ListItem) {
            ListItem that = (ListItem) o;
            // Reads the other side through accessors, so any ListItem implementation with equal
            // values matches. Required fields use equals directly, type and watchType go through
            // EnumUtils.equal, and location, videoFile, videoSessionId and userAvatarUri are equal
            // when both are null.
            return videoId.equals(that.videoId())
                    && messageId.equals(that.messageId())
                    && conversationId.equals(that.conversationId())
                    && timestamp.equals(that.timestamp())
                    && videoUri.equals(that.videoUri())
                    && thumbUri.equals(that.thumbUri())
                    && EnumUtils.equal(type, that.type())
                    && EnumUtils.equal(watchType, that.watchType())
                    && author.equals(that.author())
                    && (location == null ? that.getLocation() == null : location.equals(that.getLocation()))
                    && isDeletable == that.isDeletable()
                    && isReceived == that.isReceived()
                    && isDeleted == that.isDeleted()
                    && hasSyncCompleted == that.hasSyncCompleted()
                    && isPreviewLocationDisabled == that.isPreviewLocationDisabled()
                    && animateListItem == that.animateListItem()
                    && (videoFile == null ? that.videoFile() == null : videoFile.equals(that.videoFile()))
                    && (videoSessionId == null ? that.videoSessionId() == null : videoSessionId.equals(that.videoSessionId()))
                    && (userAvatarUri == null ? that.userAvatarUri() == null : userAvatarUri.equals(that.userAvatarUri()))
                    && videoStatus == that.videoStatus()
                    && viewedCount == that.viewedCount()
                    && previewFlipFace == that.previewFlipFace()
                    && isToBeRemoved == that.isToBeRemoved();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field, in the same order equals checks them, h is multiplied by 1000003 and
        // then XORed with the field's hash. Booleans contribute 1231 or 1237, nulls contribute 0,
        // and plain ints their own value. For example, after the first step h = 1000003 ^
        // videoId.hashCode(). int overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= videoId.hashCode();
        h *= 1000003;
        h ^= messageId.hashCode();
        h *= 1000003;
        h ^= conversationId.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        h *= 1000003;
        h ^= videoUri.hashCode();
        h *= 1000003;
        h ^= thumbUri.hashCode();
        h *= 1000003;
        // type and watchType contribute EnumUtils.ordinal of their codes rather than the raw int.
        h ^= EnumUtils.ordinal(type);
        h *= 1000003;
        h ^= EnumUtils.ordinal(watchType);
        h *= 1000003;
        h ^= author.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= isDeletable ? 1231 : 1237;
        h *= 1000003;
        h ^= isReceived ? 1231 : 1237;
        h *= 1000003;
        h ^= isDeleted ? 1231 : 1237;
        h *= 1000003;
        h ^= hasSyncCompleted ? 1231 : 1237;
        h *= 1000003;
        h ^= isPreviewLocationDisabled ? 1231 : 1237;
        h *= 1000003;
        h ^= animateListItem ? 1231 : 1237;
        h *= 1000003;
        h ^= (videoFile == null) ? 0 : videoFile.hashCode();
        h *= 1000003;
        h ^= (videoSessionId == null) ? 0 : videoSessionId.hashCode();
        h *= 1000003;
        h ^= (userAvatarUri == null) ? 0 : userAvatarUri.hashCode();
        h *= 1000003;
        h ^= videoStatus;
        h *= 1000003;
        h ^= viewedCount;
        h *= 1000003;
        h ^= previewFlipFace;
        h *= 1000003;
        h ^= isToBeRemoved ? 1231 : 1237;
        return h;
    }

    /**
     * Mutable accumulator. Its boxed Boolean and Integer fields let build tell an unset value
     * (null) apart from false or 0, while the int fields type and watchType use 0 as unset.
     * Several properties have no setter and are assigned directly, as VideoItemMapper does.
     */
    public static final class Builder extends ListItem.Builder {
        public String videoId;
        public String messageId;
        public String conversationId;
        public DateTime timestamp;
        public Uri videoUri;
        public Uri thumbUri;
        public int type;
        public int watchType;
        public String author;
        public PageState location;
        public Boolean isDeletable;
        public Boolean isReceived;
        public Boolean isDeleted;
        public Boolean hasSyncCompleted;
        public Boolean isPreviewLocationDisabled;
        public Boolean animateListItem;
        public File videoFile;
        public UUID videoSessionId;
        public Uri userAvatarUri;
        public Integer videoStatus;
        public Integer viewedCount;
        public Integer previewFlipFace;
        public Boolean isToBeRemoved;
        /**
         * Object setters throw NullPointerException at once, naming the property, instead of
         * leaving the gap for build to report.
         */
        @Override
        public ListItem.Builder setVideoId(String videoId) {
            if (videoId == null) {
                throw new NullPointerException("Null videoId");
            }
            this.videoId = videoId;
            return this;
        }
        @Override
        public ListItem.Builder setMessageId(String messageId) {
            if (messageId == null) {
                throw new NullPointerException("Null messageId");
            }
            this.messageId = messageId;
            return this;
        }
        @Override
        public ListItem.Builder setConversationId(String conversationId) {
            if (conversationId == null) {
                throw new NullPointerException("Null conversationId");
            }
            this.conversationId = conversationId;
            return this;
        }
        @Override
        public ListItem.Builder setTimestamp(DateTime timestamp) {
            if (timestamp == null) {
                throw new NullPointerException("Null timestamp");
            }
            this.timestamp = timestamp;
            return this;
        }
        @Override
        public ListItem.Builder setVideoUri(Uri videoUri) {
            if (videoUri == null) {
                throw new NullPointerException("Null videoUri");
            }
            this.videoUri = videoUri;
            return this;
        }
        @Override
        public ListItem.Builder setThumbUri(Uri thumbUri) {
            if (thumbUri == null) {
                throw new NullPointerException("Null thumbUri");
            }
            this.thumbUri = thumbUri;
            return this;
        }
        @Override
        public ListItem.Builder setAuthor(String author) {
            if (author == null) {
                throw new NullPointerException("Null author");
            }
            this.author = author;
            return this;
        }
        /**
         * The primitive argument is boxed, so after this call the property counts as present in
         * build even when it is false.
         */
        @Override
        public ListItem.Builder setHasSyncCompleted(boolean hasSyncCompleted) {
            this.hasSyncCompleted = hasSyncCompleted;
            return this;
        }
        @Override
        public ListItem.Builder setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
            return this;
        }
        @Override
        public ListItem build() {
            // Each gap appends a space and its name; for example, unset type, watchType and author
            // give "Missing required properties: type watchType author".
            String missing = "";
            if (videoId == null) {
                missing += " videoId";
            }
            if (messageId == null) {
                missing += " messageId";
            }
            if (conversationId == null) {
                missing += " conversationId";
            }
            if (timestamp == null) {
                missing += " timestamp";
            }
            if (videoUri == null) {
                missing += " videoUri";
            }
            if (thumbUri == null) {
                missing += " thumbUri";
            }
            // Because these are primitive ints, 0 is the only sign they were never set, so a real
            // code of 0 is rejected too.
            if (type == 0) {
                missing += " type";
            }
            if (watchType == 0) {
                missing += " watchType";
            }
            if (author == null) {
                missing += " author";
            }
            if (isDeletable == null) {
                missing += " isDeletable";
            }
            if (isReceived == null) {
                missing += " isReceived";
            }
            if (isDeleted == null) {
                missing += " isDeleted";
            }
            if (hasSyncCompleted == null) {
                missing += " hasSyncCompleted";
            }
            if (isPreviewLocationDisabled == null) {
                missing += " isPreviewLocationDisable";
            }
            if (animateListItem == null) {
                missing += " animateListItem";
            }
            if (videoStatus == null) {
                missing += " videoStatus";
            }
            if (viewedCount == null) {
                missing += " viewedCount";
            }
            if (previewFlipFace == null) {
                missing += " previewFlipFace";
            }
            if (isToBeRemoved == null) {
                missing += " isToBeRemoved";
            }
            // location, videoFile, videoSessionId and userAvatarUri are not checked above and may
            // stay null in the built item.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values unbox here; the checks above guarantee none of them is null at this
            // point.
            return new ListItem2(
                    videoId,
                    messageId,
                    conversationId,
                    timestamp,
                    videoUri,
                    thumbUri,
                    type,
                    watchType,
                    author,
                    location,
                    isDeletable,
                    isReceived,
                    isDeleted,
                    hasSyncCompleted,
                    isPreviewLocationDisabled,
                    animateListItem,
                    videoFile,
                    videoSessionId,
                    userAvatarUri,
                    videoStatus,
                    viewedCount,
                    previewFlipFace,
                    isToBeRemoved);
        }
    }
}

/*
 * Immutable value holder whose constructor sets all four fields once. Equality, hashing and the
 * text form each cover all four fields. The content-state int is compared and hashed through
 * EnumUtil helpers rather than with == and the raw value, and it is printed through
 * ContentStates.d.
 */
package unnamed;

/**
 * Local meta of a conversation as the conversation model holds it (AutoValue style): muted,
 * unwatched video count and the unboxed content state (see ContentStates).
 */
public final class ConversationStatusItem {
    public final String conversationId;
    public final boolean muted;
    public final int unwatchedVideos;
    public final int contentState;

    public int getContentState() {
        return this.contentState;
    }

    /**
     * Fields are compared in this order: id, muted, video count, then content state. The method
     * returns false at the first difference and reads the other object's values through its
     * getters. A null conversationId in this object makes equals throw.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ConversationStatusItem)) {
            return false;
        } else {
            ConversationStatusItem other = (ConversationStatusItem) o;
            if (!this.conversationId.equals(other.getConversationId())) {
                return false;
            } else if (this.muted != other.isMuted()) {
                return false;
            } else if (this.unwatchedVideos != other.getUnwatchedVideos()) {
                return false;
            } else {
                return EnumUtil.b(this.contentState, other.getContentState());
            }
        }
    }

    public int hashCode() {
        // Starts at 1000003, XORs in each field and multiplies by 1000003 between fields, and int
        // overflow simply wraps. 1231 and 1237 are the values Boolean.hashCode gives for true and
        // false, so muted hashes the same as a Boolean would.
        int h = 1000003;
        h ^= this.conversationId.hashCode();
        h *= 1000003;
        h ^= this.muted ? 1231 : 1237;
        h *= 1000003;
        h ^= this.unwatchedVideos;
        h *= 1000003;
        h ^= EnumUtil.f(this.contentState);
        return h;
    }


    public String getConversationId() {
        return this.conversationId;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public int getUnwatchedVideos() {
        return this.unwatchedVideos;
    }

    @Override
    public String toString() {
        StringBuilder builder = EnumUtil.d("ConversationStatusItem{conversationId=")
                .append(this.conversationId).append(", isMuted=").append(this.muted).append(", unwatchedVideos=").append(this.unwatchedVideos).append(", contentState=").append(ContentStates.d(this.contentState)).append('}');
        return builder.toString();
    }

    /**
     * No argument is checked, so a null conversationId is accepted here but later makes equals and
     * hashCode throw.
     */
    public ConversationStatusItem(String conversationId, boolean isMuted, int unwatchedVideos, int contentState) {
        this.conversationId = conversationId;
        this.muted = isMuted;
        this.unwatchedVideos = unwatchedVideos;
        this.contentState = contentState;
    }
}

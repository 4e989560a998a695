package unnamed;

import java.util.List;

import org.joda.time.DateTime;

/**
 * A conversation (AutoValue style; ConversationItem is the implementation). type is the unboxed
 * ConversationType (1 one-on-one, 2 group, see ConversationTypes); conversationStatus, the block
 * state, may be null.
 */
public abstract class RawContact {

    /** Lifecycle state of the conversation, stored by name. */
    public enum StatusType {
        ACTIVE,
        ARCHIVED,
        EXPIRED
    }

    /** Block state of the conversation, as getState() reads it from conversationStatus(). */
    public enum State {
        ACTIVE,
        BLOCKED,
        TOBEBLOCKED,
        TOBEUNBLOCKED
    }

    /** How the conversation's avatar is shown in the grid. */
    public enum Status {
        NORMAL,
        DIMMED,
        PULSING
    }

    public abstract String id();

    public abstract String name();

    public abstract ConversationStatus conversationStatus();

    public abstract List<ContactSummary> participants();

    public abstract int unwatchedVideosCount();

    public abstract boolean hasUnviewedPokes();

    public abstract DateTime updatedAt();

    public abstract DateTime createdAt();

    public abstract boolean hasMuted();

    public abstract int type();

    public abstract StatusType statusType();

    public final String getId() {
        return id();
    }

    public final String getName() {
        return name();
    }

    public final String getConversationId() {
        return id();
    }

    public final String getDisplayName() {
        return name();
    }

    public final int getType() {
        return type();
    }

    public final boolean isGroup() {
        return type() == 2;
    }

    public final StatusType status() {
        return statusType();
    }

    public final StatusType getStatus() {
        return statusType();
    }

    public final boolean isMuted() {
        return hasMuted();
    }

    public final int getUnreadCount() {
        return unwatchedVideosCount();
    }

    public final List<ContactSummary> members() {
        return participants();
    }

    public final List<ContactSummary> getMembers() {
        return participants();
    }

    /** The member who is not the user (userId): a one-on-one conversation's friend; null when none. */
    public final ContactSummary otherMember(String userId) {
        for (ContactSummary member : participants()) {
            if (!member.getUserId().equals(userId)) {
                return member;
            }
        }
        return null;
    }

    /** The block state; a conversation without one is ACTIVE. */
    public final State getState() {
        ConversationStatus status = conversationStatus();
        if (status != null) {
            for (State state : State.values()) {
                if (state.name().equals(status.name())) {
                    return state;
                }
            }
        }
        return State.ACTIVE;
    }

    /** Archived and expired conversations are dimmed; a pending block or unblock pulses. */
    public final Status getDisplayStatus() {
        StatusType statusType = statusType();
        if (statusType == StatusType.ARCHIVED || statusType == StatusType.EXPIRED) {
            return Status.DIMMED;
        }
        State state = getState();
        if (state == State.TOBEBLOCKED || state == State.TOBEUNBLOCKED) {
            return Status.PULSING;
        }
        return Status.NORMAL;
    }

    /** Conversations sort by last update. */
    public final DateTime getSortKey() {
        return updatedAt();
    }

    public abstract static class Builder {
        public abstract RawContact build();
    }
}

package unnamed;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * A row of the conversation list (video, audio message, recording preview). The identity the
 * screen matches items by comes from the message: id, received flag, watched state.
 */
public interface PreviewModel extends IdentifiableItem {
    /** The row's layout, which also is its view type. */
    int getLayoutId(TypeFactory typeFactory);

    int getStableId();

    String getMessageId();

    PageState getLocation();

    boolean isDeleted();

    boolean isDeletable();

    boolean isReceived();

    /** 1 not watched, 2 watched. */
    int getWatched();

    DateTime getTimestamp();

    UUID getVideoSessionId();

    @Override
    default String getId() {
        return getMessageId();
    }

    /** A row is matched across reloads by its upload session, or by its message when it has none. */
    @Override
    default String getIdentifier() {
        UUID sessionId = getVideoSessionId();
        return sessionId != null ? sessionId.toString() : getMessageId();
    }

    @Override
    default String getKey() {
        return getIdentifier();
    }

    @Override
    default int getStatus() {
        return getWatched();
    }

    @Override
    default boolean isIncoming() {
        return isReceived();
    }

    @Override
    default boolean isActive() {
        return !isDeleted();
    }
}

package unnamed;

/** The conversation screen's side of the message rows. */
public final class ChatScreen {

    /** Player events of a message row (the audio rows report through it). */
    public interface CardListener {
        /** The player paused or stopped loading. */
        void onLoadingChanged(ConversationItemHolder<?> holder);

        void onPlaybackStarted(ConversationItemHolder<? extends VideoMessage> holder);

        /** The row's message is being played in full view. */
        void onHolderActivated(ConversationItemHolder<?> holder);

        void onPlaybackCompleted(ConversationItemHolder<? extends VideoMessage> holder);

        void onPlayerReleased(ConversationItemHolder<?> holder);
    }
}

package unnamed;

/** The conversation screen's side of the message rows. */
public final class ChatScreen {

    /** Player events of a message row (the audio rows report through it). */
    public interface CardListener {
        /** The player paused or stopped loading. */
        void onLoadingChanged(AlertDialog2<?> holder);

        void onPlaybackStarted(AlertDialog2<? extends VideoMessage> holder);

        /** The row's message is being played in full view. */
        void onHolderActivated(AlertDialog2<?> holder);

        void onPlaybackCompleted(AlertDialog2<? extends VideoMessage> holder);

        void onPlayerReleased(AlertDialog2<?> holder);
    }
}

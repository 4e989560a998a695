package unnamed;

/** Stores a video status change from a push (delivered) as a pending event of the video. */
public final class VideoDeliveredAction implements Runnable {
    public final PushEventHandler handler;
    public final VideoEntity2 entry;
    public final int kind;

    public VideoDeliveredAction(PushEventHandler handler, VideoEntity2 entry, int kind) {
        this.handler = handler;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        handler.videoStore.savePendingEvent(entry);
    }
}

package unnamed;

public final class SyncRunnable implements Runnable {

    public final VideoRepository2 controller;

    public final VideoEntity request;

    public final MediaRecord callback;

    public final ListItem params;

    public SyncRunnable(VideoRepository2 controller, VideoEntity request, MediaRecord callback, ListItem params) {
        this.controller = controller;
        this.request = request;
        this.callback = callback;
        this.params = params;
    }

    /**
     * Runs the three writes in this order on the calling thread. An exception from one skips those
     * that follow.
     */
    @Override
    public void run() {
        VideoRepository2 cont = this.controller;
        VideoEntity req = this.request;
        MediaRecord call = this.callback;
        ListItem params = this.params;

        cont.conversationStore.save(req);
        cont.mediaStore.save(call);
        cont.connectivity.update(params.getId(), params.getData());
    }
}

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
     * Runs the two writes in this order on the calling thread: the video row, then the upload row
     * (whose id the upload work is named by). An exception from the first skips the second.
     */
    @Override
    public void run() {
        VideoRepository2 cont = this.controller;
        VideoEntity req = this.request;
        MediaRecord call = this.callback;

        cont.videoDao.insert(req);
        call.index = (int) cont.uploadDao.insert(call);
    }
}

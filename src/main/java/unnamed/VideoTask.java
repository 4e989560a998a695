package unnamed;

/**
 * Writes of VideoRepository2 that run inside a database transaction (TaskRunnable kind 1 runs
 * them). Kind 0 stores the row of a reposted video item.
 */
public final class VideoTask implements Runnable {
    public final VideoRepository2 repository;
    public final VideoEntity video;
    public final ListItem item;
    public final int kind;

    public VideoTask(VideoRepository2 repository, VideoEntity video, ListItem item, int kind) {
        this.repository = repository;
        this.video = video;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                repository.videoDao.upsert(video);
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}

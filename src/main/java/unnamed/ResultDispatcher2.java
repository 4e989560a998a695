package unnamed;

import java.util.Objects;

/**
 * PokeSyncHandler.accept starts this on its own thread.
 */
public final class ResultDispatcher2 implements Runnable {

    public final VideoRepository2 service;
    public final SyncResult result;
    public final MediaRecord request;

    @Override
    public final void run() {
        VideoRepository2 videoManager = service;
        SyncResult participantLeft = result;
        MediaRecord media = request;

        // Only a failed sync is handled here
        if (participantLeft == null || participantLeft.status != SyncResult.Status.FAILED) {
            return;
        }

        lv1 byIndex = videoManager.mediaStore.findByIndex(media.index);
        lv1 byUuid = videoManager.mediaStore.findByUuid(media.uuid);
        // A null UUID lookup throws NullPointerException with "other is null".
        Objects.requireNonNull(byUuid, "other is null");
        i71.d defaultHandler = i71.c;
        // The index and UUID lookups are combined before VideoRepositoryAction handles them.
        new yv1<>(new bw1<>(byIndex, byUuid), new VideoRepositoryAction(videoManager, 6), defaultHandler).j();

        lv1 conversationMedia = videoManager.conversationStore.findByMediaUuid(media.uuid)
                .l(v03.c_3);
        // Conversation media is looked up by UUID only.
        new yv1<>(conversationMedia, new MediaAction(videoManager, media, 1), defaultHandler).j();
    }

    public ResultDispatcher2(VideoRepository2 snapshotMedia, SyncResult result, MediaRecord video) {
        this.service = snapshotMedia;
        this.result = result;
        this.request = video;
    }
}

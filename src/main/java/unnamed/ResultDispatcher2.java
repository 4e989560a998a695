package unnamed;

import androidx.work.WorkInfo;

import timber.log.Timber;

/**
 * Handles the work info of an upload (VideoRepository2.enqueueUpload starts this on its own
 * thread): when the upload failed, its record is marked failed.
 */
public final class ResultDispatcher2 implements Runnable {

    public final VideoRepository2 service;
    public final WorkInfo result;
    public final MediaRecord request;

    @Override
    public final void run() {
        VideoRepository2 videoManager = service;
        WorkInfo info = result;
        MediaRecord media = request;

        // Only a failed upload is handled here
        if (info == null || info.getState() != WorkInfo.State.FAILED) {
            return;
        }

        // The record is looked up by its id, else by its session, on this thread.
        videoManager.uploadDao.observeUploadById(media.index)
                .switchIfEmpty(videoManager.uploadDao.observeUploadBySessionId(media.uuid))
                .subscribe(new ResultConsumer(videoManager, 0), Timber::e);
    }

    public ResultDispatcher2(VideoRepository2 snapshotMedia, WorkInfo result, MediaRecord video) {
        this.service = snapshotMedia;
        this.result = result;
        this.request = video;
    }
}

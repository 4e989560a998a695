package unnamed;

import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

/** Shows the length recorded so far on the recorder's progress ring (its maximum is one minute). */
public final class RecordingProgressRunnable implements Runnable {
    public final VideoRecorderWrapperView.RecordingProgressHandler progressHandler;
    public final long recordingLengthMillis;

    public RecordingProgressRunnable(VideoRecorderWrapperView.RecordingProgressHandler progressHandler,
            long recordingLengthMillis) {
        this.progressHandler = progressHandler;
        this.recordingLengthMillis = recordingLengthMillis;
    }

    @Override
    public final void run() {
        progressHandler.owner.binding.progress.setProgress(recordingLengthMillis);
    }
}

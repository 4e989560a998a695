package unnamed;

import android.os.HandlerThread;
import android.view.TextureView;

import java.io.File;

import timber.log.Timber;

/**
 * The camera recorder of VideoRecorderWrapperView: shows the camera on the TextureView (a
 * CameraPreview, the camera being driven on its own thread by a PreviewController) and records
 * one video (the RecordingSession it is). Without a camera the preview stays empty and nothing
 * else happens.
 */
public final class VideoRecorder extends RecordingSession {
    public final Callback callback;
    public final HandlerThread cameraThread = new HandlerThread("camera");
    public final CameraPreview preview;
    public final PreviewController controller;
    /** The camera shown: 0 the back one, 1 the front one (the camera button toggles it). */
    public int state;
    public volatile RecorderStates.Status status = RecorderStates.Status.NEW;

    public VideoRecorder(TextureView textureView, Callback callback, String[] filterNames) {
        super(callback, callback.progressListener(), textureView.getContext().getCacheDir());
        this.callback = callback;
        this.preview = new CameraPreview(textureView, this, filterNames);
        cameraThread.start();
        this.controller = new PreviewController(textureView.getContext(), cameraThread.getLooper(),
                new CameraPreview.PreviewListener(preview));
    }

    public final RecorderStates.Status getState() {
        return status;
    }

    /** Shows the camera as soon as the TextureView has its surface. */
    public final void start() {
        status = RecorderStates.Status.STARTING;
        TextureView textureView = preview.textureView;
        textureView.setSurfaceTextureListener(preview.surfaceListener);
        if (textureView.isAvailable()) {
            preview.openCamera();
        }
    }

    /** Called on the preview's thread once it draws: the camera is being opened. */
    public final void onPreviewStarted() {
        status = RecorderStates.Status.RUNNING;
    }

    /** Ends a recording under way and closes the camera, on the recorder's task thread. */
    public final void stopAsync() {
        if (status == RecorderStates.Status.TERMINATED || status == RecorderStates.Status.STOPPING) {
            return;
        }
        status = RecorderStates.Status.STOPPING;
        // The encoders stop at once, so a start task waiting for them does not hold up the stop.
        stopRecording();
        executor.execute(this::stopSync);
    }

    /**
     * Ends a recording under way, waits (a few seconds at most) until its file is written, and
     * closes the camera.
     */
    public final void stopSync() {
        if (status == RecorderStates.Status.TERMINATED) {
            return;
        }
        status = RecorderStates.Status.STOPPING;
        stopRecording();
        if (worker.isAlive()) {
            try {
                worker.join(5_000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        preview.close();
        // The camera thread ends once it has closed the camera; queued tasks still run.
        cameraThread.quitSafely();
        tasks.shutdown();
        status = RecorderStates.Status.TERMINATED;
        Timber.d("Recorder stopped.");
    }

    /** Takes no further tasks; those queued (a stop) still run. */
    public final void release() {
        tasks.shutdown();
    }

    /** A recorder task failed: the recording ends and the camera is closed (shown again as new). */
    @Override
    public void fail(RuntimeException e) {
        super.fail(e);
        stopSync();
        status = RecorderStates.Status.FAILED;
    }

    /** What the recorder tells its view. */
    public interface Callback {
        /** Where the recording's progress and end go. */
        ProgressListener progressListener();

        /** The camera button chose camera state (0 back, 1 front). */
        void onStateChanged(int state);

        /** A recording was written to file (on the recorder's worker thread). */
        void onVideoSaved(File file);
    }
}

/*
 * Runs camera work on the looper it is given. Message what 1 reopens and configures a camera from
 * the message bundle, 2 starts the preview onto previewTexture, 3 stops it and 4 releases the
 * camera; other codes are ignored and any exception is logged. A single-permit semaphore guards
 * each call into the open camera. Configuration picks the lowest-scoring supported preview size
 * and fps range and a display orientation from the screen rotation, then reports them to the
 * bundle's ResultReceiver with code 5, or zeros with code 6 on failure.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import timber.log.Timber;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class CameraHandler extends Handler {
    public final Context context;
    public Camera camera;
    /**
     * volatile so a texture assigned on another thread is seen by the looper thread in
     * startPreview.
     */
    public volatile SurfaceTexture previewTexture;
    /**
     * One permit: its holder is the only caller touching camera; the helpers block on it without
     * limit, openAndConfigure waits at most 100 ms.
     */
    public final Semaphore cameraLock = new Semaphore(1);

    public CameraHandler(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    openAndConfigure(msg);
                    break;
                case 2:
                    startPreview();
                    break;
                case 3:
                    stopPreview();
                    break;
                case 4:
                    releaseCamera();
                    break;
            }
        } catch (Exception e) {
            Timber.e("Exception in handleMessage: " + e.getMessage());
        }
    }

    public final void openAndConfigure(Message msg) {
        // Using the semaphore object as a monitor serializes whole open sequences but takes no
        // permit, so the permit is still acquired below.
        synchronized (cameraLock) {
            boolean acquired = false;
            ResultReceiver resultReceiver = null;
            try {
                // Both helpers take and return the permit themselves, so they run before this
                // method acquires it; called afterwards they would block forever on the permit
                // this thread holds.
                stopPreview();
                releaseCamera();
                if (cameraLock.tryAcquire(100, TimeUnit.MILLISECONDS)) {
                    acquired = true;
                    Bundle data = msg.getData();
                    // Integer.MIN_VALUE marks a missing key, so a missing value makes
                    // checkArgument throw IllegalArgumentException, which the catch turns into a
                    // code 6 result because the receiver is already read.
                    int cameraId = data.getInt("camera_id", Integer.MIN_VALUE);
                    int width = data.getInt("frame_width", Integer.MIN_VALUE);
                    int height = data.getInt("frame_height", Integer.MIN_VALUE);
                    int frameRate = data.getInt("frame_rate", Integer.MIN_VALUE);
                    resultReceiver = data.getParcelable("result_receiver");
                    Preconditions.checkArgument(cameraId != Integer.MIN_VALUE, "Camera ID is missing.");
                    Preconditions.checkArgument(width != Integer.MIN_VALUE, "Frame width is missing.");
                    Preconditions.checkArgument(height != Integer.MIN_VALUE, "Frame height is missing.");
                    Preconditions.checkArgument(frameRate != Integer.MIN_VALUE, "Frame rate is missing.");
                    Preconditions.checkArgument(resultReceiver != null, "Result receiver is missing.");
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, cameraInfo);
                    camera = Camera.open(cameraId);
                    Bundle bundle = new Bundle();
                    // A null camera is reported as code 6 with zero size and orientation, without
                    // throwing.
                    if (camera == null) {
                        bundle.putInt("preview_width", 0);
                        bundle.putInt("preview_height", 0);
                        bundle.putInt("preview_orientation", 0);
                        resultReceiver.send(6, bundle);
                        Timber.d("Camera not available.");
                    } else {
                        Camera.Parameters parameters = camera.getParameters();
                        Camera.Size selectBestPreviewSize = selectBestPreviewSize(parameters.getSupportedPreviewSizes(), width, height);
                        int[] selectBestFpsRange = selectBestFpsRange(parameters.getSupportedPreviewFpsRange(), frameRate);
                        int computeDisplayOrientation = computeDisplayOrientation(cameraInfo);
                        parameters.setPreviewSize(selectBestPreviewSize.width, selectBestPreviewSize.height);
                        parameters.setPreviewFpsRange(selectBestFpsRange[0], selectBestFpsRange[1]);
                        if (parameters.getSupportedFocusModes().contains("continuous-video")) {
                            parameters.setFocusMode("continuous-video");
                        }
                        camera.setParameters(parameters);
                        bundle.putInt("preview_width", selectBestPreviewSize.width);
                        bundle.putInt("preview_height", selectBestPreviewSize.height);
                        bundle.putInt("preview_orientation", computeDisplayOrientation);
                        resultReceiver.send(5, bundle);
                        Timber.d("Camera prepared.");
                    }
                } else {
                    // On timeout nothing is sent to the receiver and the camera stays released.
                    Timber.w("Timeout waiting to acquire lock");
                }
            } catch (InterruptedException | RuntimeException e) {
                Timber.e(e, "Could not open camera.");
                // The permit is returned and acquired cleared so finally does not release it
                // twice, because releaseCamera next must acquire it.
                if (acquired) {
                    cameraLock.release();
                    acquired = false;
                }
                releaseCamera();
                // The receiver is still null when the failure came before it was read, such as an
                // interrupt in tryAcquire; then no result is sent.
                if (resultReceiver != null) {
                    Bundle failure = new Bundle();
                    failure.putInt("preview_width", 0);
                    failure.putInt("preview_height", 0);
                    failure.putInt("preview_orientation", 0);
                    resultReceiver.send(6, failure);
                }
            } finally {
                if (acquired) {
                    cameraLock.release();
                }
            }
        }
    }

    public final Camera.Size selectBestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        // Returns the supported size with the lowest score, the first one on a tie; an empty list
        // throws NoSuchElementException.
        return Ordering.from(new PreviewSizeComparator(width, height)).min(sizes);
    }

    /**
     * Scores a size by its total pixel distance from the target plus one, divided by one plus the
     * absolute aspect-ratio difference; lower scores sort first.
     */
    public static final class PreviewSizeComparator implements Comparator<Camera.Size> {
        public final int targetHeight;
        public final int targetWidth;
        public final float aspectRatio;

        public PreviewSizeComparator(int width, int height) {
            this.targetWidth = width;
            this.targetHeight = height;
            this.aspectRatio = (float) width / height;
        }

        @Override // java.util.Comparator
        public final int compare(Camera.Size first, Camera.Size second) {
            return Float.compare(score(first), score(second));
        }

        public final float score(Camera.Size size) {
            int width = size.width;
            int height = size.height;
            // Example for target 1280x720: size 1280x720 scores (0 + 0 + 1) / (0 + 1) = 1 and
            // 1920x1080, with the same aspect ratio, scores (640 + 360 + 1) / 1 = 1001, so the
            // exact match wins.
            return (Math.abs(this.targetWidth - width) + Math.abs(this.targetHeight - height) + 1) / (Math.abs(this.aspectRatio - ((float) width / height)) + 1.0f);
        }
    }

    public final int[] selectBestFpsRange(List<int[]> list, int preferredFps) {
        // Passing preferredFps as both ends makes the target a fixed rate with span zero.
        return Ordering.from(new FpsRangeComparator(preferredFps, preferredFps)).min(list);
    }

    public static final class FpsRangeComparator implements Comparator<int[]> {
        public final int maxFps;
        public final int minFps;
        public final int targetSpan;

        public FpsRangeComparator(int minFps, int maxFps) {
            this.minFps = minFps;
            this.maxFps = maxFps;
            this.targetSpan = maxFps - minFps;
        }

        @Override // java.util.Comparator
        public final int compare(int[] first, int[] second) {
            return Float.compare(score(first), score(second));
        }

        public final float score(int[] range) {
            int low = range[0];
            int high = range[1];
            // Example for preferred 30: [30, 30] scores 1 / 1 = 1 and [24, 24] scores (6 + 6 + 1)
            // / 1 = 13, while [15, 30] scores (0 + 15 + 1) / (15 + 1) = 1, so a wide range
            // containing the target can tie with an exact one.
            return (Math.abs(this.maxFps - high) + Math.abs(this.minFps - low) + 1) / (Math.abs((float) this.targetSpan - (high - low)) + 1.0f);
        }
    }

    public final int computeDisplayOrientation(Camera.CameraInfo cameraInfo) {
        int degrees;
        int rotation = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getRotation();
        if (rotation == 0) {
            degrees = 0;
        } else if (rotation == 1) {
            degrees = 90;
        } else if (rotation == 2) {
            degrees = 180;
        } else if (rotation == 3) {
            degrees = 270;
        } else {
            throw new IllegalArgumentException("Unknown surface rotation constant " + rotation);
        }
        int orientation = cameraInfo.orientation;
        // At display rotation 0 the result depends only on the sensor orientation and facing.
        if (degrees == 0) {
            // Example: a front camera with sensor orientation 270 gives (360 - 270) % 360 = 90,
            // and a back camera returns its orientation unchanged.
            return cameraInfo.facing == 1 ? (360 - orientation) % 360 : orientation;
        }
        // facing 1 is the front camera, whose image is mirrored
        int result = (cameraInfo.facing == 1 ? (orientation + degrees) * -1 % 360 : orientation - degrees) % 360;
        // Java's % keeps the dividend's sign, so negatives are shifted into 0 to 359; a back
        // camera at orientation 90 with the display at 270 gives 90 - 270 = -180, which becomes
        // 180.
        return result < 0 ? result + 360 : result;
    }

    /**
     * Does nothing when no camera is open; otherwise waits without a timeout for the permit, so it
     * blocks while another holder keeps it.
     */
    public final void releaseCamera() {
        boolean acquired = false;
        try {
            if (camera != null) {
                cameraLock.acquire();
                acquired = true;
                camera.release();
                camera = null;
                Timber.d("Camera released.");
            }
        } catch (InterruptedException e) {
            Timber.e(e, "release");
        } finally {
            if (acquired) {
                cameraLock.release();
            }
        }
    }

    /**
     * Does nothing until a camera is open and previewTexture is set; setPreviewTexture can throw
     * IOException, which is logged like the other failures.
     */
    public final void startPreview() {
        boolean acquired = false;
        try {
            if (camera != null && previewTexture != null) {
                cameraLock.acquire();
                acquired = true;
                camera.setPreviewTexture(previewTexture);
                camera.startPreview();
                Timber.d("Camera preview started.");
            }
        } catch (RuntimeException | IOException | InterruptedException e) {
            Timber.e(e, "Could not start camera preview.");
        } finally {
            if (acquired) {
                cameraLock.release();
            }
        }
    }

    public final void stopPreview() {
        boolean acquired = false;
        try {
            if (camera != null) {
                cameraLock.acquire();
                acquired = true;
                camera.stopPreview();
                Timber.d("Preview stopped.");
            }
        } catch (InterruptedException e) {
            Timber.e(e, "release");
        } finally {
            if (acquired) {
                cameraLock.release();
            }
        }
    }
}

/*
 * Connects a camera handler thread with the preview renderer. The controller posts coded messages,
 * optionally carrying a bundle, to a CameraHandler on the given looper. Its PreviewReceiver
 * handles result code 5, which carries preview width, height and orientation, by resetting the
 * texture timestamps and updating the renderer. If the preview already has a surface texture, it
 * then hands that texture to the session's handler and posts code 2.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;

import java.util.Objects;

import timber.log.Timber;

public final class PreviewController {

    public final CameraHandler handler;
    public final PreviewCallback callback;

    public final void dispatchResult(int code, Bundle bundle) {
        boolean flag;
        if (this.handler != null && this.handler.getLooper() != null && this.handler.getLooper().getThread().isAlive())
            flag = true;
        else
            flag = false;
        // Messages are dropped silently when the handler, its looper or the looper's thread is
        // gone, so posting after shutdown does nothing.
        if (flag) {
            Message msg = Message.obtain(this.handler, code);
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }


    public interface PreviewCallback {

    }

    public PreviewController(Context context, Looper looper, PreviewCallback callback) {
        this.handler = new CameraHandler(context, looper);
        this.callback = callback;
    }

    public final class PreviewReceiver extends ResultReceiver {
        @Override
        public final void onReceiveResult(int code, Bundle bundle) {
            if (code == 6) {
                Objects.requireNonNull(callback);
            } else if (code == 5) {
                int previewWidth = bundle.getInt("preview_width");
                int previewHeight = bundle.getInt("preview_height");
                int previewOrientation = bundle.getInt("preview_orientation");
                PreviewCallback callback = PreviewController.this.callback;
                // The callback must be a CameraPreview.PreviewListener; any other implementation
                // throws ClassCastException here.
                CameraPreview.PreviewListener listener = (CameraPreview.PreviewListener) callback;
                PreviewRenderer renderer = listener.owner.renderer;
                SurfaceTextureHolder textureHolder = renderer.textureHolder;
                textureHolder.lastTimestamp = 0L;
                textureHolder.previousTimestamp = 0L;
                textureHolder.initialTimestamp = 0L;
                renderer.orientation = previewOrientation;
                // Width over height as a float: 1920 by 1080 gives about 1.778. A zero height
                // yields infinity or NaN rather than an exception.
                renderer.aspectRatio = (float)previewWidth / previewHeight;
                renderer.update();
                CameraPreview preview = listener.owner;
                SurfaceTexture surfaceTexture = preview.surfaceTexture;
                if (surfaceTexture != null) {
                    PreviewController ms = preview.cameraSession.controller;
                    ms.handler.previewTexture = surfaceTexture;
                    ms.dispatchResult(2, null);
                    Timber.d("startPreview");

                }
            }
        }

        public PreviewReceiver() {
            super(null);


        }
    }

}

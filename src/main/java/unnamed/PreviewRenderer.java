package unnamed;

import android.opengl.Matrix;

/**
 * Draws the camera preview: the frames of textureHolder's SurfaceTexture, turned by the camera's
 * orientation and stretched to its aspect ratio (update() recomputes the transform).
 */
public final class PreviewRenderer {
    public final SurfaceTextureHolder textureHolder = new SurfaceTextureHolder();
    public int orientation;
    public float aspectRatio = 1f;
    public final float[] transform = new float[16];

    public PreviewRenderer() {
        update();
    }

    public final void update() {
        Matrix.setIdentityM(transform, 0);
        Matrix.rotateM(transform, 0, orientation, 0f, 0f, 1f);
        // A zero height gives an infinite or NaN ratio; the frame is then left unscaled.
        if (aspectRatio > 0f && !Float.isInfinite(aspectRatio)) {
            Matrix.scaleM(transform, 0, 1f, aspectRatio, 1f);
        }
    }
}

package unnamed;

import android.opengl.Matrix;

/**
 * How the camera preview is drawn: the frames of textureHolder's SurfaceTexture, turned by the
 * camera's orientation (update() recomputes the transform); aspectRatio is the camera frame's.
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
        // Texture coordinates run from 0 to 1, so the frame is turned about its centre (0.5, 0.5).
        // The turned frame keeps its aspect ratio: a 16:9 camera frame turned by 90 degrees fills
        // a 9:16 view, and the video encoder's frame is 9:16 too.
        Matrix.setIdentityM(transform, 0);
        Matrix.translateM(transform, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(transform, 0, orientation, 0f, 0f, 1f);
        Matrix.translateM(transform, 0, -0.5f, -0.5f, 0f);
    }
}

package unnamed;

import android.opengl.GLES20;

/** Checks after GL calls. */
public final class GlUtils {

    /** Throws when the last GL calls left an error. */
    public static void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException("GL error 0x" + Integer.toHexString(error));
        }
    }

    /** Throws when an attribute or uniform was not found (location -1). */
    public static void checkLocation(int location) {
        if (location < 0) {
            throw new RuntimeException("Unable to locate attribute or uniform in program.");
        }
    }
}

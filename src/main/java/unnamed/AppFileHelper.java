/*
 * Holds an Android context and derives app resources from it: a dot-named directory under the
 * app's files directory, created on demand, and a shader program config built from a fragment
 * source file. The two-argument constructor decides whether the given context or its application
 * context is kept.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class AppFileHelper {

    public final Context context;

    /**
     * With mode 1 the given context is stored as is. For any other mode it must be non-null, and
     * its application context, which must also be non-null, is stored instead.
     */
    public AppFileHelper(Context context, int mode) {
        // Any mode but 1 keeps the application context instead of the given one.
        if (mode != 1) {
            Objects.requireNonNull(context, "null reference");
            Context applicationContext = context.getApplicationContext();
            Checks.checkNotNull(applicationContext);
            this.context = applicationContext;
            return;
        }
        this.context = context;
    }

    public AppFileHelper(Context context) {
        this.context = context;
    }

    /** See {@link Context#getFilesDir()}. */
    public File getCrashlyticsDir() {
        File crashlyticsDir = new File(context.getFilesDir(), ".com.google.firebase.crashlytics");
        // exists() is checked first so that an existing directory is not treated as a failure. If
        // mkdirs() then fails, a warning is logged and null is returned, so callers must handle
        // null.
        if (!crashlyticsDir.exists() && !crashlyticsDir.mkdirs()) {
            Log.w("FirebaseCrashlytics", "Couldn't create file", null);
            crashlyticsDir = null;
        }
        return crashlyticsDir;
    }

    /**
     * The fragment file name is the lower-cased name plus ".frag", so "Blur" gives "blur.frag";
     * pass is handed to the config unchanged.
     */
    public ProgramConfig newShader(String pass, String name) throws IOException {
        final ShaderSources shaders = new ShaderSources(
                this.context,
                name.toLowerCase() + ".frag");

        final float[] vertices = MeshVertices.VERTICES;
        final MeshVertices quad = MeshVertices.QUAD;

        return new ProgramConfig(pass, shaders);
    }
}

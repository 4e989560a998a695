/*
 * Answers requests for file URIs whose first path segment is android_asset by opening the
 * remainder of the URI through the app's AssetManager. c decides whether a request belongs here,
 * and f opens the stream and labels the result as loaded from disk.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

/**
 * Loads files under file:///android_asset/ from the app's assets.
 */
public final class AssetRequestHandler extends wu2 {

    public final Context context;
    public AssetManager assetManager;
    public final Object lock = new Object();

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean c(lu2 data) {
        Uri uri = data.c;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final wu2.a f(lu2 data, int i) throws IOException {
        // The outer check skips the lock once the manager is set. The inner check stops a second
        // thread that was waiting on the lock from fetching it again.
        if (this.assetManager == null) {
            synchronized (this.lock) {
                if (this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }
        // 22 is the length of "file:///android_asset/".
        g93 source = sx.k(this.assetManager.open(data.c.toString().substring(22)));
        return new wu2.a(source, ah2.e.DISK);
    }
}

/*
 * Holds the state for reading frames from a SurfaceTexture: one texture id slot, timestamps, and a
 * semaphore with no initial permits, so a waiter blocks until a frame is signalled by a release.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import java.util.concurrent.Semaphore;

public final class SurfaceTextureHolder
{
    public final Semaphore frameAvailable;
    public final int[] textureIds;
    public long initialTimestamp;
    public SurfaceTexture surfaceTexture;
    public long previousTimestamp;
    public long lastTimestamp;

    public SurfaceTextureHolder() {
        this.frameAvailable = new Semaphore(0);
        this.textureIds = new int[1];
    }
}

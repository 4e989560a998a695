package unnamed;

import com.telvomex.garage.touch.videoplayer.BaseWrapper;

/**
 * Kind 6 (BaseWrapper.ProgressUpdater): posted for the end of the video; the progress ticks stop
 * there.
 */
public final class DeviceListRefresher implements Runnable {
    public final Object owner;
    public final int kind;

    public DeviceListRefresher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 6) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        ((BaseWrapper.ProgressUpdater) owner).cancelUpdates();
    }
}

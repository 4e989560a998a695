package unnamed;

import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;

/**
 * Delayed work of GroupVideoActivity, chosen by kind. Kind 3: after a discarded take, a new
 * recorder replaces the cleared preview.
 */
public final class ClearPreviewRunnable implements Runnable {
    public final GroupVideoActivity activity;
    public final int kind;

    public ClearPreviewRunnable(GroupVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            activity.showVideoRecorder();
        } else {
            activity.binding.videoContainer.removeAllViews();
        }
    }
}

package unnamed;

import android.view.View;

import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;

/**
 * Long-click listeners of the welcome-video player, told apart by kind. Kind 1: a long press
 * stops the video and shows its preview again.
 */
public final class LongClickRouter implements View.OnLongClickListener {
    public final Object owner;
    public final int kind;

    public LongClickRouter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 1:
            default:
                ((WelcomeVideoPlayerWrapperView) owner).reset();
                return true;
        }
    }
}

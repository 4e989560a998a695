package unnamed;

import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;

/**
 * Runnables of the welcome-video player, told apart by kind. Kind 6 runs after the video ended:
 * the player goes back to its preview state.
 */
public final class ViewTask implements Runnable {
    public final Object owner;
    public final int kind;

    public ViewTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
            default:
                ((WelcomeVideoPlayerWrapperView) owner).reset();
                break;
        }
    }
}

package unnamed;

import com.telvomex.garage.touch.videoplayer.BaseWrapper;
import com.telvomex.garage.touch.widget.FlipLayout;

/**
 * Runnables of the video views. Kind 3 (BaseWrapper): once playback has ended, hides the player
 * controls and tells the wrapper's listener that the video completed. Kind 4 (FlipLayout): one frame of the settling flip animation; it runs again each frame
 * until the scroller stops, then tells the flip listener which face is showing.
 */
public final class ShowGridRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ShowGridRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                BaseWrapper wrapper = (BaseWrapper) owner;
                wrapper.fadeOutControls();
                if (wrapper.playerWrapperViewListener != null) {
                    wrapper.playerWrapperViewListener.onComplete();
                }
                return;
            }
            case 4: {
                FlipLayout layout = (FlipLayout) owner;
                if (layout.scroller.computeScrollOffset()) {
                    if (layout.getWidth() > 0) {
                        layout.flipProgress = layout.scroller.getCurrX() / (float) layout.getWidth();
                    }
                    layout.applyFaceTransforms();
                    layout.postOnAnimation(this);
                    return;
                }
                layout.applyFaceTransforms();
                if (layout.onFlipListener != null) {
                    layout.onFlipListener.onFlip(layout.viewFace);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

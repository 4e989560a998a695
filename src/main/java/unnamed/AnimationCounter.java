/*
 * Counts animation starts on its overlay: every onAnimationStart adds one to the owner's state
 * field, and nothing here resets it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCounter extends AnimatorListenerAdapter {
    public final PokeOverlay owner;

    public AnimationCounter(PokeOverlay overlay) {
        this.owner = overlay;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.owner.state++;
    }
}

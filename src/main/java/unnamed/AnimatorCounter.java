/*
 * Animator listener that decrements the owning PokeOverlay's leftToShow counter each time an
 * animation it listens to starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCounter extends AnimatorListenerAdapter {
    public final PokeOverlay owner;
    @Override
    public final void onAnimationStart(Animator animation) {
        PokeOverlay poke = owner;
        poke.leftToShow--;
    }

    public AnimatorCounter(PokeOverlay poke) {
        super();
        owner = poke;
    }
}

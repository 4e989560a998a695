/*
 * Tells its host when an animation ends, then detaches itself from that animator so it fires only
 * once per attachment.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SelfRemovingAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationHost owner;

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.onAnimationFinished();
        animator.removeListener(this);
    }

    public SelfRemovingAnimatorListener(AnimationHost host) {
        super();
        this.owner = host;
    }
}

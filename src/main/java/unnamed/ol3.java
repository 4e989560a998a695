/*
 * Keeps the owner's y collection in step with running animators. Each animator is added to y when
 * it starts. When it ends, it is removed from both y and the pd collection.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ol3 extends AnimatorListenerAdapter {
    public final nl3 b;
    public final pd a;

    public ol3(nl3 owner, pd animatorSet) {
        super();
        this.b = owner;
        this.a = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.a.remove(animator);
        this.b.y.remove(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.b.y.add(animator);
    }
}

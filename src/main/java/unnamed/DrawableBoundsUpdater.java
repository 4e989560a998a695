/*
 * Moves a drawable's bounds with an animation. On each frame the animator's current value, which
 * must be a Rect, becomes the drawable's bounds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawableBoundsUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Drawable drawable;

    public DrawableBoundsUpdater(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        drawable.setBounds((Rect) animator.getAnimatedValue());
    }
}

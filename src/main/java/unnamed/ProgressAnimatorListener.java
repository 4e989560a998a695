/*
 * Copies each animation frame's value into the progress view's t field and invalidates the view so
 * it redraws with that value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView progressView;

    public ProgressAnimatorListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        CircularProgressView circularProgressView = progressView;
        circularProgressView.t = (Float) va.getAnimatedValue();
        circularProgressView.invalidate();
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.telvomex.garage.touch.videoplayer.audioplayer.AudioWrapperView;

/**
 * Once the countdown label of an audio player has faded in, starts counting down the rest of the
 * message. The listener is detached first, because the view's animator keeps it for later fades.
 */
public final class CountdownFadeInListener extends AnimatorListenerAdapter {
    public final AudioWrapperView view;
    public final ViewPropertyAnimator animator;

    public CountdownFadeInListener(AudioWrapperView view, ViewPropertyAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animator.setListener(null);
        if (view.countDownTimer != null) {
            view.countDownTimer.cancel();
        }
        long remaining = view.exoPlayerView.getRemainingDuration();
        view.countDownTimer = new AudioCountDownTimer(view, remaining);
        view.countDownTimer.start();
    }
}

/*
 * Shows a play or pause icon in a floating action button using a two-stage animation. animateShow
 * picks the icon from its flag, makes the button visible at half alpha and 0.6 scale, then grows
 * it to full alpha and 1.2 scale over 200 ms. When that animation ends, fadeOutListener starts a
 * 350 ms fade to alpha 0.
 */
package com.telvomex.garage.touch.videoplayer.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.telvomex.garage.nian.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;

public class PlayPauseButton extends FloatingActionButton {

    /**
     * One linear interpolator is shared by both the grow stage and the fade stage.
     */
    public LinearInterpolator interpolator = new LinearInterpolator();

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final Animator.AnimatorListener fadeOutListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The listener is set to null because animate() hands back the same animator with its
            // listener kept. If it stayed, the end of this fade would call onAnimationEnd again
            // and restart the fade.
            animate().alpha(0f)
                    .setInterpolator(interpolator)
                    .setDuration(350)
                    .setListener(null);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * This overloads the inherited setImageResource(int) and is not an override: true selects the
     * play arrow and false selects the pause icon.
     */
    private void setImageResource(final boolean play) {
        int resId = play ? R.drawable.ic_play_arrow_large_white : R.drawable.ic_pause_white;
        Context context = getContext();

        setImageDrawable(ContextCompat.getDrawable(context, resId));
    }

    public final void animateShow(final boolean playWhenReady) {
        setImageResource(playWhenReady);
        setVisibility(VISIBLE);
        // Fixed start values mean every call starts the effect from the same frame, even if an
        // earlier show animation is still running.
        setAlpha(.5f);
        setScaleX(.6f);
        setScaleY(.6f);
        animate().alpha(1f)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(fadeOutListener);
    }
}

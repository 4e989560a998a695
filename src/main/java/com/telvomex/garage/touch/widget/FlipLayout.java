/*
 * Shows one of exactly two stacked children as a card face and turns them around the vertical
 * axis. The float flipProgress is the shared state: each whole unit is a half turn, so 0 is the
 * front and 1 the back. applyFaceTransforms turns that value into child visibility and Y rotation.
 * Touches feed a GestureDetector built from a FlipGestureListener, while settleFlip drives a
 * Scroller, in pixels equal to progress times width, toward a whole-unit target. A delayed
 * runnable, posted only while the back shows, is removed on touch down, front flips and
 * detachment.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.App;

import unnamed.DispatchRunnable5;
import unnamed.ShowGridRunnable;
import unnamed.SoundPlayer;

/**
 * A FrameLayout containing 2 children that are meant to look like different faces of a card.
 *
 * <p>Gesture detection is set via the {@link FlipGestureListener} class.
 */
public class FlipLayout extends FrameLayout implements FlipGestureListener.FlipTarget {

    /**
     * Delay in milliseconds before flipRunnable runs after scheduleAutoFlip.
     */
    private static final int FLIP_DELAY = 3700;

    public final DispatchRunnable5 flipRunnable = new DispatchRunnable5(this, 6);
    public final Scroller scroller;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext is already set here.
     * flingIfFast ignores velocities below this scaled value.
     */
    public final int minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

    public int viewFace; // index of the visible child
    public FlipListener onFlipListener;
    public FlipTouchListener onFlipTouchListener;
    public GestureDetector gestureDetector;

    public float lastTouchOffset;
    /**
     * Rotation is 180 degrees times this value; the scroller works on it multiplied by the view
     * width.
     */
    public float flipProgress;
    public float density;

    /**
     * Fetched from the app's component graph, so the application context must be App or this cast
     * fails during construction.
     */
    public SoundPlayer tracker = ((App) getContext().getApplicationContext()).appComponent
            .ringtoneProvider.get();

    /**
     * Required constructor signature to inflate this class
     */
    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        scroller = new Scroller(context, new OvershootInterpolator());
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || gestureDetector == null) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancel scrolling when touch down
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Wrap progress back into range on release
                if (Float.compare(flipProgress, 2F) >= 0) {
                    flipProgress -= 2F;

                } else if (Float.compare(flipProgress, -2F) <= 0) {
                    flipProgress += 2F;
                }

                // A fling may already have started the scroller, and then it is left to finish;
                // otherwise the card settles to the nearest whole position. Example: 2.3 wraps to
                // 0.3, which rounds to target 0, the front.
                if (scroller.isFinished()) {
                    settleFlip(0);
                }
                break;
            default:
        }

        boolean result = gestureDetector.onTouchEvent(event);

        // Once the detector consumes a non-down event, the parent is told not to intercept, so a
        // scrolling container cannot take the drag away mid-flip.
        if (result && event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return result || super.onTouchEvent(event);
    }

    /**
     * Connects the {@link FlipGestureListener} to this FlipLayout.
     *
     * @param listener an implemented FlipGestureListener
     */
    public void setFlipGestureListener(FlipGestureListener listener) {
        listener.flipTarget = this;
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    private int getVisiblePosition() {
        // Reflect visible layer with rounded value
        int visiblePosition = Math.round(Math.abs(flipProgress)) % getChildCount();
        viewFace = visiblePosition == 0 ? 0 : 1;

        return visiblePosition;
    }

    private void settleFlip(float velocity) {
        // Negative velocity settles on the whole position below, positive on the one above, and
        // zero on the nearest. Example: width 400 and progress 0.51 at zero velocity give target
        // 400 and start 204, so the scroller runs 196 pixels over 1500 ms.
        int target;
        if (velocity < 0) {
            target = getWidth() * (int) Math.floor(flipProgress);

        } else if (velocity > 0) {
            target = getWidth() * (int) Math.ceil(flipProgress);

        } else {
            target = getWidth() * Math.round(flipProgress);
        }

        int flipProgressScalar = Math.round(flipProgress * getWidth());
        scroller.startScroll(flipProgressScalar, 0, target - flipProgressScalar, 0, 1500);
        postOnAnimation(new ShowGridRunnable(this, 4));
    }

    public final void flipToBack() {
        if (!scroller.isFinished()) {
            return;
        }

        if (viewFace == 0) {
            // 0.51 is just past halfway, so settleFlip(0) rounds to 1 and turns the card to the
            // back. Nothing happens while a scroll is running or when the back already shows.
            flipProgress = 0.51f;
            settleFlip(0);
        }
    }

    public final void setFace(int face) {
        if (face == viewFace) {
            return;
        }

        // Jumps without animation: the running scroll stops and the new face is drawn at rest.
        flipProgress = face == 0 ? 0 : 1;
        scroller.forceFinished(true);
        applyFaceTransforms();
    }

    public final void flipToFront() {
        removeCallbacks(flipRunnable);

        if (!scroller.isFinished()) {
            return;
        }

        if (viewFace == 1) {
            // Positive velocity takes the ceiling, and ceil(-0.51) is 0. The scroll therefore runs
            // from -0.51 widths back to 0, the front, turning opposite to flipToBack.
            flipProgress = -0.51f;
            settleFlip(1);
        }
    }

    /**
     * Same as flipToFront except that it also runs while a scroll is in progress, restarting the
     * scroller from -0.51.
     */
    public final void snapToFront() {
        removeCallbacks(flipRunnable);

        if (viewFace == 1) {
            flipProgress = -0.51f;
            settleFlip(1);
        }
    }

    public final void applyFaceTransforms() {
        int showingPosition = getVisiblePosition();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares against the tag set by tagChildPositions, so every child must have been
            // tagged on add.
            if (((Integer) child.getTag(R.id.FlipLayoutPositionTag)) != showingPosition) {
                child.setVisibility(INVISIBLE);

            } else {
                // Ensure correct rendering stack
                child.bringToFront();
                child.setVisibility(VISIBLE);
            }

            // Rotate child
            child.setCameraDistance(10 * density * Math.max(child.getWidth(), child.getHeight()));
            float rotation = 180 * flipProgress;
            // The back face is offset by half a turn so it lies flat at progress 1. Example:
            // progress 0.7 shows position 1 and rotates by 126 - 180 = -54 degrees.
            if (showingPosition != 0) {
                rotation -= 180;
            }

            child.setRotationY(rotation);
        }
    }

    public final void flingIfFast(float velocity) {
        if (Math.abs(velocity) >= minFlingVelocity) {
            tracker.playSound(3);
            settleFlip(velocity);
        }
    }

    public final void scheduleAutoFlip() {
        // Only the back face schedules the runnable; any earlier post is removed first, so at most
        // one is pending.
        if (viewFace == 1) {
            removeCallbacks(flipRunnable);
            postDelayed(flipRunnable, FLIP_DELAY);
        }
    }

    public int getViewFace() {
        return viewFace;
    }

    public final void tagChildPositions() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTag(R.id.FlipLayoutPositionTag, i);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flipRunnable);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();
        // Exactly two children are enforced at inflation, and the modulo in getVisiblePosition and
        // the two-face logic rely on that.
        if (childCount != 2) {
            throw new IllegalArgumentException(getResources().getString(R.string.error_children_count));
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        if (gestureDetector == null) {
            return false;
        }

        boolean result = gestureDetector.onTouchEvent(event);
        // A down event is never intercepted, so children still receive it. Later events are
        // intercepted once the detector consumes them, which routes the gesture to onTouchEvent.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return result;
        }

        // Cancel auto flip
        removeCallbacks(flipRunnable);

        return false;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // count ends equal to getChildCount, so faces are redrawn on every layout unless exactly
        // one child is present.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            count++;
        }

        if (count != 1) {
            // Render initial face
            applyFaceTransforms();
        }
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        tagChildPositions();
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        tagChildPositions();
    }

    /**
     * Callback for flip events.
     */
    public interface FlipListener {
        void onFlip(int face);
    }

    /**
     * Callback for flip touch events.
     */
    public interface FlipTouchListener {
        void onFlipTouch(int face);
    }

    /**
     * Register a flip callback.
     *
     * @param onFlipListener the callback that will run
     */
    public void setOnFlipListener(FlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    /**
     * Register a flip touch callback.
     *
     * @param onFlipTouchListener the callback that will run
     * @see #setOnFlipListener
     */
    public void setOnFlipTouchListener(FlipTouchListener onFlipTouchListener) {
        this.onFlipTouchListener = onFlipTouchListener;
    }
}

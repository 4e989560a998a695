/*
 * Turns drags and flings into flip motion of a FlipLayout. onDown stores the layout's current
 * flipProgress in lastTouchOffset. onScroll sets flipProgress to that offset plus the horizontal
 * drag as a fraction of the width, then reapplies the face transforms. onFling hands the
 * horizontal velocity to flingIfFast. The FlipGate is asked on every scroll and fling, and
 * flipTarget is assigned from outside and cast to FlipLayout wherever it is used.
 */
package com.telvomex.garage.touch.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlipGestureListener extends GestureDetector.SimpleOnGestureListener {
    public FlipTarget flipTarget;
    public final FlipGate gate;

    public interface FlipGate {
        boolean canFlip();
    }

    public interface FlipTarget {
    }

    public FlipGestureListener(FlipGate gate) {
        this.gate = gate;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // flipTarget must be set before the first touch, because it is used here without the null
        // check the other handlers make.
        FlipLayout flipLayout = (FlipLayout) this.flipTarget;
        flipLayout.lastTouchOffset = flipLayout.flipProgress;
        // Returning true is what makes GestureDetector go on to report the scroll and fling of
        // this gesture.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        if (this.gate.canFlip()) {
            if (this.flipTarget != null) {
                ((FlipLayout) this.flipTarget).flingIfFast(velocityX);
            }
            return true;
        }
        // When the gate refuses, the fling is left unconsumed.
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        if (this.gate.canFlip()) {
            // horizontal drag since the gesture started, relative to the layout width
            float f = motionEvent2.getX() - motionEvent.getX();
            if (this.flipTarget != null) {
                FlipLayout flipLayout = (FlipLayout) this.flipTarget;
                if (flipLayout.onFlipTouchListener != null) {
                    flipLayout.onFlipTouchListener.onFlipTouch(flipLayout.viewFace);
                }
                // Example: with width 1000, a 250 px drag to the right from a start at progress
                // 0.5 gives 0.75. A drag to the left lowers it, and no clamping happens here.
                flipLayout.flipProgress = f / flipLayout.getWidth() + flipLayout.lastTouchOffset;
                flipLayout.applyFaceTransforms();
            }
            return true;
        }
        return false;
    }
}

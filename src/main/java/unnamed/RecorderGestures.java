package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the camera preview: a sideways fling swipes to the next or previous filter. Every
 * touch is taken (onDown), so the fling that follows reaches it.
 */
public abstract class RecorderGestures extends GestureDetector.SimpleOnGestureListener {

    /** direction: 1 for a fling to the left (the next filter), -1 for one to the right. */
    public abstract void onSwipe(int direction);

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Mostly vertical flings are not swipes.
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        onSwipe(velocityX < 0 ? 1 : -1);
        return true;
    }
}

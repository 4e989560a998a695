package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Scrolls to a position slowly enough to be followed (100 ms per inch), snapping its start. */
public final class PositionSmoothScroller extends LinearSmoothScroller {
    public static final float MILLISECONDS_PER_INCH = 100f;

    public PositionSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }
}

/*
 * Two cubic Bézier interpolators, each running from (0,0) to (1,1). Each PathInterpolator takes
 * the curve's two control points.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.PathInterpolator;

/** Easing curves of the poke animation. */
public final class Easing {
    public static final TimeInterpolator CUBIC_OUT = new PathInterpolator(0.215f, 0.61f, 0.355f, 1f);
    public static final TimeInterpolator SINE_IN = new PathInterpolator(0.47f, 0f, 0.745f, 0.715f);
}

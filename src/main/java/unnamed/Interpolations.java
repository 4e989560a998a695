package unnamed;

/** Interpolation helpers for the conversation curve. */
public final class Interpolations {

    /**
     * Linear interpolation: the value at fraction of duration, moving by delta from start. For
     * example interpolate(1, 0.5, 0.8, 0.2) is 0.6.
     */
    public static float interpolate(float duration, float fraction, float delta, float start) {
        return delta * (fraction / duration) + start;
    }
}

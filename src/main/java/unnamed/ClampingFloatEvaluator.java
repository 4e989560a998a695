/*
 * Interpolates between two Float values as FloatEvaluator does, but turns any result below 0.1,
 * negatives included, into zero.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ClampingFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator evaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        float floatValue = this.evaluator.evaluate(f, (Float) obj, (Float) obj2).floatValue();
        // Example: fraction 0.5 between 0 and 0.15 gives 0.075, which is returned as 0.0.
        return floatValue < 0.1f ? Float.valueOf(0.0f) : Float.valueOf(floatValue);
    }
}

/*
 * Animates between two packed ARGB colour integers. Each channel is unpacked to the range 0 to 1.
 * Red, green and blue are raised to the power 2.2 before blending and to 1/2.2 afterwards, while
 * alpha is blended as is. INSTANCE is one shared evaluator.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
	public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

	// interpolates colours in linear space (gamma 2.2) and converts back
	@Override
	public final Object evaluate(float fraction, Object startValue, Object endValue) {
		int startInt = ((Integer)startValue).intValue();
		int endInt = ((Integer)endValue).intValue();
		float startAlpha = (float)(startInt >> 24 & 0xFF) / 255.0F;
		// For example, a channel of 128 becomes 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.220. The
		// inverse power applied afterwards brings it back to about 0.502, which is 128.
		float startRed = (float)Math.pow((double)((float)(startInt >> 16 & 0xFF) / 255.0F), 2.2D);
		float startGreen = (float)Math.pow((double)((float)(startInt >> 8 & 0xFF) / 255.0F), 2.2D);
		float startBlue = (float)Math.pow((double)((float)(startInt & 0xFF) / 255.0F), 2.2D);
		float endAlpha = (float)(endInt >> 24 & 0xFF) / 255.0F;
		float endRed = (float)Math.pow((double)((float)(endInt >> 16 & 0xFF) / 255.0F), 2.2D);
		float endGreen = (float)Math.pow((double)((float)(endInt >> 8 & 0xFF) / 255.0F), 2.2D);
		float endBlue = (float)Math.pow((double)((float)(endInt & 0xFF) / 255.0F), 2.2D);
		// Each blend call receives the end value, the start value, the fraction and the start
		// value again.
		float resultAlpha = MathHelpers.blend(endAlpha, startAlpha, fraction, startAlpha);
		float resultRed = MathHelpers.blend(endRed, startRed, fraction, startRed);
		float resultGreen = MathHelpers.blend(endGreen, startGreen, fraction, startGreen);
		float resultBlue = MathHelpers.blend(endBlue, startBlue, fraction, startBlue);
		float outRed = (float)Math.pow((double)resultRed, 0.45454545454545453D) * 255.0F;
		float outGreen = (float)Math.pow((double)resultGreen, 0.45454545454545453D) * 255.0F;
		float outBlue = (float)Math.pow((double)resultBlue, 0.45454545454545453D) * 255.0F;
		// Each channel is rounded separately, then shifted into its byte: alpha to bits 24–31, red
		// to 16–23, green to 8–15 and blue to 0–7.
		return Integer.valueOf(Math.round(resultAlpha * 255.0F) << 24 | Math.round(outRed) << 16 | Math.round(outGreen) << 8 | Math.round(outBlue));
	}
}

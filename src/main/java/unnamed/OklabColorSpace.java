/*
 * Implements Oklab as conversions to and from XYZ: a matrix into an LMS space, a per-channel power
 * step, then a second matrix. The four matrices are built once at class load. The LMS-to-XYZ and
 * Oklab-to-LMS matrices are inverses of the other two, so c and a reverse each other.
 */
package unnamed;

public final class OklabColorSpace extends ColorSpace {
    /**
     * The XYZ-to-LMS matrix is multiplied with a chromatic adaptation built from the D65 matrix
     * between two white points.
     */
    public static final float[] xyzToLms = ColorMatrices.multiply3x3(new float[]{0.818933F, 0.032984544F, 0.0482003F, 0.36186674F, 0.9293119F, 0.26436627F, -0.12885971F, 0.03614564F, 0.6338517F}, ColorMatrices.chromaticAdaptation(Cie.D65.matrix, new float[]{0.964212F, 1.0F, 0.8251883F}, new float[]{0.95042855F, 1.0F, 1.0889004F}));
    public static final float[] lmsToOklab = new float[]{0.21045426F, 1.9779985F, 0.025904037F, 0.7936178F, -2.4285922F, 0.78277177F, -0.004072047F, 0.4505937F, -0.80867577F};
    public static final float[] lmsToXyz = ColorMatrices.inverse3x3(xyzToLms);
    public static final float[] oklabToLms = ColorMatrices.inverse3x3(lmsToOklab);

    public OklabColorSpace() {
        super("Oklab", ColorModels.WHITE_POINT, 17);
    }

    @Override
    public final float[] c(float[] values) {
        // Input is clamped first: the first component to 0..1 and the other two to -2..2. For
        // example, (1.5, 3, -0.1) becomes (1, 2, -0.1).
        values[0] = WindowInsetsHelper.clamp(values[0], 0.0F, 1.0F);
        values[1] = WindowInsetsHelper.clamp(values[1], -2.0F, 2.0F);
        values[2] = WindowInsetsHelper.clamp(values[2], -2.0F, 2.0F);
        ColorMatrices.multiply3x3Float3(oklabToLms, values);
        values[0] = (float) Math.pow(values[0], 3.0);
        values[1] = (float) Math.pow(values[1], 3.0);
        values[2] = (float) Math.pow(values[2], 3.0);
        ColorMatrices.multiply3x3Float3(lmsToXyz, values);
        return values;
    }

    @Override
    public final float[] a(float[] v) {
        ParameterChecks.checkNotNullParameter(v, "v");
        ColorMatrices.multiply3x3Float3(xyzToLms, v);
        // A float one-third power, undoing the cubing in c. Math.pow gives NaN for a negative LMS
        // value.
        v[0] = (float) Math.pow(v[0], 0.3333333432674408);
        v[1] = (float) Math.pow(v[1], 0.3333333432674408);
        v[2] = (float) Math.pow(v[2], 0.3333333432674408);
        ColorMatrices.multiply3x3Float3(lmsToOklab, v);
        return v;
    }
}

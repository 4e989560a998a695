/*
 * Defines an XYZ color space whose forward and inverse clamps both limit each of the three
 * components to the range -2 to 2, changing the passed array in place and returning it.
 */
package unnamed;

public final class GenericXyzColorSpace extends AbstractColorSpace {
    public GenericXyzColorSpace() {
        super("Generic XYZ", ColorSpaceModel.XYZ, 14);
        ColorSpaceModel.Companion companion = ColorSpaceModel.Companion;
        ColorSpaceModel.Companion companion2 = ColorSpaceModel.Companion;
    }

    @Override
    public final float[] clampForward(float[] v) {
        ParameterChecks.checkParameterNotNull(v, "v");
        v[0] = clampComponent(v[0]);
        v[1] = clampComponent(v[1]);
        v[2] = clampComponent(v[2]);
        return v;
    }

    @Override
    public final float[] clampInverse(float[] fArr) {
        // Unlike clampForward, this method does not check the array for null first.
        fArr[0] = clampComponent(fArr[0]);
        fArr[1] = clampComponent(fArr[1]);
        fArr[2] = clampComponent(fArr[2]);
        return fArr;
    }

    public final float clampComponent(float f) {
        // Example: 2.5 becomes 2.0, -3.0 becomes -2.0 and 0.4 stays 0.4.
        return NumberRanges.clamp(f, -2.0f, 2.0f);
    }
}

/*
 * Converts between dp, sp and px using the display density and font scale. DefaultImpls holds
 * shared method bodies that implementations can delegate to, each taking the Density explicitly.
 */
package unnamed;

public interface Density {

    public static final class DefaultImpls {
        /**
         * dp to px is a plain multiply: 8 dp at density 2.75 gives 22 px.
         */
        public static float dpToPx(Density density, float f) {
            return density.getDensity() * f;
        }

        public static float spToPx(Density density, long j) {
            // The unit type must be Sp, or this throws. For example, 14 sp at font scale 1.5 and
            // density 2 gives 14 * 1.5 * 2 = 42 px.
            if (!TextUnitTypes.isSame(TextUnits.type(j), 4294967296L)) {
                throw new IllegalStateException("Only Sp can convert to Px".toString());
            }
            float c = TextUnits.value(j);
            float f = density.getFontScale() * c;
            return density.getDensity() * f;
        }

        public static long toDpSize(Density density, long j) {
            long result;
            DpSizes.Companion dpCompanion = DpSizes.Companion;
            int i = 1;
            // An unspecified input maps straight to the unspecified pixel size instead of being
            // converted.
            boolean specified = j != DpSizes.UNSPECIFIED;
            if (!specified) {
                PxSizes.Companion sizeCompanion = PxSizes.Companion;
                result = PxSizes.UNSPECIFIED;
            } else if (specified) {
                // Width is packed in the upper 32 bits, height in the lower 32 bits
                float width = Float.intBitsToFloat((int) (j >> 32));
                if (j == DpSizes.UNSPECIFIED) {
                    i = 0;
                }
                if (i != 0) {
                    // Each half is unpacked, converted with toDp and repacked, with width in the
                    // high half and height in the low half.
                    result = SizePacking.pack(density.toDp(width), density.toDp(Float.intBitsToFloat((int) (j & 4294967295L))));
                } else {
                    throw new IllegalStateException("DpSize is unspecified".toString());
                }
            } else {
                throw new IllegalStateException("DpSize is unspecified".toString());
            }
            return result;
        }
    }

    float getDensity();

    float getFontScale();

    float toDp(float f);

    long toDpSize(long j);

    float toPx(long j);
}

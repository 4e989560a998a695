/*
 * Converts between 32-bit floats and half-precision bit patterns by working on the sign, exponent
 * and fraction fields. floatToHalf rebiases the exponent from 127 to 15 and saturates large values
 * to infinity. It flushes very small values to signed zero and shifts the rest into subnormals.
 * Where bits are dropped, it rounds half up on fraction bit 12. halfToFloat reverses the layout.
 * Instances hold no state. For example, 1.0f has exponent 127, which becomes 15, so the result is
 * 0x3C00.
 */
package unnamed;

public final class Half implements Comparable<Half> {

    public static final Lock LOCK = new Lock();
    /**
     * This is 0.5f, the float with exponent -1 and an empty fraction. halfToFloat subtracts it
     * when it decodes subnormals.
     */
    public static final float HALF_VALUE = Float.intBitsToFloat(0x3f000000);

    public static final class Lock {

    }

    static {
        floatToHalf(1.0f);
        floatToHalf(-1.0f);
    }

    // Converts a float to the bit pattern of a half-precision value.
    public static final short floatToHalf(float value) {
        int bits = Float.floatToRawIntBits(value);
        int sign = bits >>> 31;
        int exp  = bits >>> 23 & 0xFF;
        int frac = bits & 0x7FFFFF;

        int half;
        // A float exponent of 255 means infinity or NaN. NaN becomes a half NaN with only bit 512
        // set in the fraction, and infinity keeps a zero fraction.
        if (exp == 255) {
            half = sign << 15 | (31 << 10) | (frac == 0 ? 0: 512);
            frac = 0;
        } else {
            exp = exp - 127 + 15;
            // A rebiased exponent of 31 or more does not fit in a half, so the value becomes
            // infinity with its sign kept.
            if (exp >= 31) {
                half = (sign << 15) | (31 << 10);
                frac = 0;
            } else if (exp <= 0) {
                // Below -10, even the implicit leading bit would shift out, so the result is
                // signed zero.
                if (exp < -10) {
                    half = sign << 15;
                    frac = 0;
                } else {
                    // Restores the implicit leading bit and shifts right by a further 1-exp to
                    // form a subnormal. For example, exp 0 shifts by 1 and exp -10 by 11.
                    frac = (frac | 0x800000) >> 1 - exp;
                    // Bit 12 is the highest bit dropped by the coming shift of 13, so adding 8192
                    // (bit 13) rounds half up.
                    if ((frac & 0x1000) != 0) {
                        frac += 8192;
                    }
                    frac = frac >> 13;
                    half = sign << 15;
                }
            } else {
                // The increment is added to the combined exponent and fraction, so a carry out of
                // the fraction raises the exponent. The sign is ORed in separately.
                if ((frac & 0x1000) != 0) {
                    frac = ((exp << 10 | frac >> 13) + 1);
                    half = sign << 15;
                } else {
                    frac = frac >> 13;
                    half = (sign << 15) | (exp << 10);
                }
            }
        }
        return (short) (half | frac);
    }

    // Converts the bit pattern of a half-precision value to a float.
    public static final float halfToFloat(short value) {
        // The mask stops sign extension of the short, so the shifts below see only 16 bits.
        int bits = value & 0xFFFF;
        int sign = bits & 0x8000;
        int exp = bits >>> 10 & 0x1F;
        int frac = bits & 0x3FF;
        if (exp == 0) {
            if (frac != 0) {
                // Subnormal: scale the fraction through a float with exponent -1.
                float value0 = Float.intBitsToFloat(frac + 0x3f000000) - HALF_VALUE;
                if (sign != 0) {
                    value0 = -value0;
                }
                return value0;
            }
            exp = 0;
        } else if (exp == 31) {
            if (frac != 0) {
                // NaN keeps its payload shifted up and gets the float quiet bit 0x400000.
                exp = 255;
                frac = frac << 13 | 0x400000;
            } else {
                exp = 255;
                frac <<= 13;
            }
        } else {
            // Rebiases 15 to 127. For example, 0x3C00 has exponent 15, which becomes 127, giving
            // 1.0f.
            exp += 127 - 15;
            frac <<= 13;
        }
        // Moving the half's sign bit 15 up by 16 places it at float bit 31.
        frac = sign << 16 | exp << 23 | frac;
        return Float.intBitsToFloat(frac);
    }

    // Instances carry no state, so all of them compare equal.
    @Override
    public int compareTo(Half other) {
        return 0;
    }

}

package unnamed;

import java.util.List;

/**
 * Low-level class describing weight/thickness of the font.
 * <p>
 * A font weight value is a number from 1 to 1000
 */
public final class FontWeight implements Comparable<FontWeight> {

    /**
     * Always within [1, 1000] once constructed.
     */
    public final int weight;

    /**
     * Construct an [FontWeight]. The weight should be in the range [1, 1000] (inclusive).
     * Any weight outside of this range will throw an IllegalArgumentException.
     *
     * @param weight a value in the range [1, 1000] (inclusive). The larger the value, the
     *               thicker the font.
     */
    public FontWeight(int weight) {
        this.weight = weight;
        // Inclusive bounds: 1 and 1000 pass, 0 and 1001 throw.
        if (!(1 <= weight && weight <= 1000)) {
            throw new IllegalArgumentException(
                    "Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FontWeight)) {
            return false;
        }

        // Equality, hash and ordering all use only weight, so instances with the same value are
        // interchangeable.
        return weight == ((FontWeight) other).weight;
    }

    @Override
    public int compareTo(FontWeight other) {
        return ParameterChecks.compare(weight, other.weight);
    }

    public int hashCode() {
        return weight;
    }

    public String toString() {
        return "FontWeight(weight=" + weight + ')';
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /**
     * Thin, the least thick
     */
    private static final FontWeight THIN = new FontWeight(100);

    /**
     * Extra Light (Ultra Light)
     */
    private static final FontWeight EXTRA_LIGHT = new FontWeight(200);

    /**
     * Light
     */
    private static final FontWeight LIGHT = new FontWeight(300);

    /**
     * Normal (Regular)
     */
    public static final FontWeight NORMAL = new FontWeight(400);

    /**
     * Medium
     */
    public static final FontWeight MEDIUM = new FontWeight(500);

    /**
     * Semi Bold (Demi Bold)
     */
    public static final FontWeight SEMI_BOLD = new FontWeight(600);

    /**
     * Bold
     */
    private static final FontWeight BOLD = new FontWeight(700);

    /**
     * Extra Bold (Ultra Bold)
     */
    private static final FontWeight EXTRA_BOLD = new FontWeight(800);

    /**
     * Black (Heavy), the most thick
     */
    private static final FontWeight BLACK = new FontWeight(900);

    /**
     * List of available font weight values ranging from [THIN] to [BLACK].
     */
    public final static List<FontWeight> ALL_WEIGHTS = CollectionUtils.listOf(new FontWeight[]{
            THIN, EXTRA_LIGHT, LIGHT,
            NORMAL, MEDIUM, SEMI_BOLD,
            BOLD, EXTRA_BOLD, BLACK
    });
}

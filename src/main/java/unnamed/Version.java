/*
 * Fixed version 1.7.0 that compares, tests equality and hashes by a packed integer code. The
 * constructor checks that each component lies in 0 to 255 and throws IllegalArgumentException if
 * one does not, then sets code.
 */
package unnamed;

public final class Version implements Comparable
{
    public static final Version CURRENT = new Version();
    public final int code;
    public final int major;
    public final int minor;
    public final int patch;

    public Version() {
        this.major = 1;
        this.minor = 7;
        this.patch = 0;
        boolean majorInRange = true;
        if (!new ValueRange(0, 255).contains(1)) {
            majorInRange = false;
        }
        int allInRange = 0;
        check: {
            if (new ValueRange(0, 255).contains(7)) {
                allInRange = (majorInRange ? 1 : 0);
                if (new ValueRange(0, 255).contains(0)) {
                    break check;
                }
            }
            allInRange = 0;
        }
        if (allInRange == 0) {
            throw new IllegalArgumentException("Version components are out of range: 1.7.0".toString());
        }
        // 67328 packs one byte per component, 1 << 16 | 7 << 8 | 0, which is 65536 + 1792 + 0.
        this.code = 67328;
    }

    @Override
    public final int compareTo(final Object o) {
        final Version version = (Version)o;
        ParameterChecks.checkParameter(version, "other");
        // The only constructor always sets code to 67328, so any two instances compare as 0; the
        // codes are small enough that the subtraction cannot overflow.
        return this.code - version.code;
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean same = true;
        if (this == o) {
            return true;
        }
        final boolean isVersion = o instanceof Version;
        Object candidate = null;
        if (isVersion) {
            candidate = o;
        }
        // A non-Version argument, including null, becomes null here and gives false.
        final Version version = (Version)candidate;
        if (version == null) {
            return false;
        }
        boolean result;
        if (this.code == version.code) {
            result = same;
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        // Gives "1.7.0".
        return this.major + "." + this.minor + "." + this.patch;
    }
}

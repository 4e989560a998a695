package unnamed;

/** hashCode steps: (accumulated + hash of value) times the multiplier; null hashes as 0. */
public final class HashCodeHelper {

    public static int combine(Object value, int accumulated, int multiplier) {
        return (accumulated + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hash(Object value, int accumulated, int multiplier) {
        return combine(value, accumulated, multiplier);
    }
}

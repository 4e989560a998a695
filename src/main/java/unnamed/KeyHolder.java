/*
 * Singleton db.Options whose key field is fixed at null; equals compares that key through
 * Equality.equal, and hashCode hashes it inside a one-element array.
 */
package unnamed;

import java.util.Arrays;

public final class KeyHolder implements db.Options {
    public static final KeyHolder INSTANCE = new KeyHolder();
    public final String key = null;

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof KeyHolder)) return false;
        KeyHolder that = (KeyHolder) object;
        return Equality.equal(key, that.key);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{key});
    }

}

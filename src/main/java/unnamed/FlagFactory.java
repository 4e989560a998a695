/*
 * Creates typed flags bound to one Uri: each method passes this factory, the property name and a
 * default value to a LongFlag, StringFlag or BooleanFlag.
 */
package unnamed;

import android.net.Uri;

public final class FlagFactory {
    public final Uri uri;

    public FlagFactory(Uri uri) {
        this.uri = uri;
    }

    public final Flag<Long> longFlag(String property, long defaultValue) {
        Object obj = Flag.lock;
        return new LongFlag(this, property, defaultValue);
    }

    public final Flag<String> stringFlag(String property, String defaultValue) {
        Object obj = Flag.lock;
        return new StringFlag(this, property, defaultValue);
    }

    public final Flag<Boolean> booleanFlag(String property, boolean defaultValue) {
        Object obj = Flag.lock;
        return new BooleanFlag(this, property, defaultValue);
    }
}

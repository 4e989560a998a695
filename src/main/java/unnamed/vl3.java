/*
 * Holds four untyped fields that two constructors fill differently. The no-argument constructor
 * uses pd, SparseArray and ss1 containers. The other uses two ConcurrentHashMaps, a resource path
 * string and the given loader.
 */
package unnamed;

import android.util.SparseArray;

import java.util.concurrent.ConcurrentHashMap;

public final class vl3 {
    public final Object a;
    public final Object c;
    public final Object d;
    public final Object b;

    public vl3() {
        a = new pd<>();
        c = new SparseArray<>();
        d = new ss1<>();
        b = new pd<>();
    }

    public vl3(bz1 loader) {
        c = new ConcurrentHashMap<>();
        d = new ConcurrentHashMap<>();
        a = "/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto";
        this.b = loader;
    }
}

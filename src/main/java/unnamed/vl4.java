/*
 * Immutable holder for v42 that pairs a Google Play services Status, returned by d0, with a list
 * of items, returned by T0.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class vl4 implements v42 {
    public final Status m;
    public final List<Object> n;

    public vl4(Status status, List<Object> items) {
        this.m = status;
        this.n = items;
    }

    @Override
    public final List<Object> T0() {
        return n;
    }

    @Override
    public final Status d0() {
        return m;
    }
}

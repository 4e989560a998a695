/*
 * Client for the Google Play services measurement service. It supplies the binding action, the
 * interface descriptor and a way to turn a binder into that interface. Context, looper and the
 * callback listeners pass unchanged to the base class.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ok4 extends do_ {
    public ok4(Context context, Looper looper, do_.a callbacks, do_.b failureListener) {
        super(context, looper, q81.a(context), v81.b, 93, callbacks, failureListener, null);
    }

    @Override
    public final int g() {
        return 12451000;
    }

    @Override
    public final String D() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final String C() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    /**
     * For a binder in the same process, the local object is returned directly. Otherwise the
     * binder is wrapped in the ak4 proxy. A null binder gives null.
     */
    @Override
    public final IInterface v(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof xj4) {
            return (xj4) queryLocalInterface;
        }
        return new ak4(iBinder);
    }
}

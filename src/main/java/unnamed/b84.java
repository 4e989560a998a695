/*
 * Binder stub for a location status callback. Transaction 1 reads a Status and a Location from the
 * Parcel and passes them to N(); other codes return false.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class b84 extends x94 implements e84 {
    public b84() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override // unnamed.x94
    public final boolean g(int i, Parcel parcel) throws RemoteException {
        if (i != 1) {
            return false;
        }
        N((Status) dd4.a(parcel, Status.CREATOR), (Location) dd4.a(parcel, Location.CREATOR));
        return true;
    }
}

/*
 * Parcelable creator that rebuilds an ag4 around the strong binder read from a parcel, and
 * allocates typed ag4 arrays when asked.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        return new ag4(readStrongBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ag4[i];
    }
}

/*
 * Parcels one int: writeToParcel opens a section with eu1.F, writes value as field 2 with eu1.w,
 * and closes the section with eu1.H using the int that F returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Integer parcelable.
 */
public final class IntParcelable extends v0
{
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();

    /**
     * Integer value.
     */
    public final int value;

    public IntParcelable(int value)
    {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = eu1.F(parcel, 20293);
        eu1.w(parcel, 2, this.value);
        eu1.H(parcel, header);
    }
}

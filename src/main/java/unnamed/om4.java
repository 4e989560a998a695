/*
 * Rebuilds an mm4 from a parcel. Fields are read until the end position given by lz2.s. Field 2 is
 * an int, field 3 is a kg4 read through its CREATOR, and any other field is skipped. Missing
 * fields default to 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class om4 implements Parcelable.Creator {
    public om4() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s = lz2.s(parcel);
        int i = 0;
        kg4 value = null;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which is the field id
            // compared below.
            char c = (char) readInt;
            if (c == 2) {
                i = lz2.o(parcel, readInt);
            } else if (c != 3) {
                lz2.r(parcel, readInt);
            } else {
                value = lz2.d(parcel, readInt, kg4.CREATOR);
            }
        }
        lz2.i(parcel, s);
        return new mm4(i, value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new mm4[i];
    }
}

/*
 * Parcelable creator that reads a LocationAvailability from a parcel in a tagged-field layout.
 * lz2.s gives the end position, and the loop reads one header per field until that position. The
 * low 16 bits of each header choose the field, and unknown ids go to lz2.r. Fields that are absent
 * keep their defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = lz2.s(parcel);
        // Defaults for absent fields: i2 is 1000, i3 and i4 are 1, j is 0, and statuses is null.
        int i2 = 1000;
        int i3 = 1;
        int i4 = 1;
        long j = 0;
        fc4[] statuses = null;
        while (parcel.dataPosition() < validate) {
            int readHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header; for example, header 0x00080003
            // selects field 3.
            switch ((char) readHeader) {
                case 1:
                    i4 = lz2.o(parcel, readHeader);
                    break;
                case 2:
                    i3 = lz2.o(parcel, readHeader);
                    break;
                case 3:
                    j = lz2.p(parcel, readHeader);
                    break;
                case 4:
                    i2 = lz2.o(parcel, readHeader);
                    break;
                case 5:
                    statuses = lz2.g(parcel, readHeader, fc4.CREATOR);
                    break;
                // Field 6 is passed to lz2.j, and the result is not stored.
                case 6:
                    lz2.j(parcel, readHeader);
                    break;
                default:
                    lz2.r(parcel, readHeader);
                    break;
            }
        }
        // After the loop, lz2.i is given the end position from lz2.s.
        lz2.i(parcel, validate);
        // Constructor arguments do not follow field-id order: they are field 4, then 1, 2, 3 and
        // 5.
        return new LocationAvailability(i2, i4, i3, j, statuses);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationAvailability[i];
    }
}

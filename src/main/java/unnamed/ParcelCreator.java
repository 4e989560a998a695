/*
 * Rebuilds a ParcelData from a parcel written as a header followed by tagged fields. readHeader
 * gives the end position, and the loop reads fields until it reaches that position. Field 2 is a
 * Uri, field 4 a Bundle and field 5 a byte array. Any field that is absent stays null in the
 * result.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        Uri uri = null;
        Bundle bundle = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the field id. Example: a
            // header int of 65538 selects field 2.
            switch ((char) readHeader) {
                case 2:
                    uri = ParcelReader.readParcelable(parcel, readHeader, Uri.CREATOR);
                    break;
                // Field 3 is skipped like an unknown id, so its value is never kept.
                case 3:
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
                case 4:
                    bundle = ParcelReader.readBundle(parcel, readHeader);
                    break;
                case 5:
                    bytes = ParcelReader.readByteArray(parcel, readHeader);
                    break;
            }
        }
        // This runs after the loop has consumed all the fields up to the end position.
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        return new ParcelData(uri, bundle, bytes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelData[i];
    }
}

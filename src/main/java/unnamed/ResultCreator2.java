/*
 * Rebuilds a ParcelFileResult from a Parcel holding a header-bounded list of tagged fields. Fields
 * are read until the end position from readHeader: field 2 becomes the integer code, field 3 a
 * ParcelFileDescriptor, and any other field is skipped. A missing field leaves code at 0 or the
 * descriptor null.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ResultCreator2 implements Parcelable.Creator<ParcelFileResult> {

    @Override
    public final ParcelFileResult[] newArray(int size) {
        return new ParcelFileResult[size];
    }


    @Override
    public final ParcelFileResult createFromParcel(final Parcel in) {
        int end = ParcelReader.readHeader(in);
        int code = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The cast to char keeps the low 16 bits of the header, which hold the field id.
            char c = (char) header;
            if (c != 2) {
                if (c != 3) {
                    ParcelReader.skipField(in, header);
                } else {
                    parcelFileDescriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(in, header, ParcelFileDescriptor.CREATOR);
                }
            } else {
                code = ParcelReader.readInt(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new ParcelFileResult(code, parcelFileDescriptor);
    }
}

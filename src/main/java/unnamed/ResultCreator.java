package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new ParcelableResult[n];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int value = 0;
        final int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            if ((char)header != '\u0002') {
                ParcelReader.skipUnknownField(parcel, header);
            }
            else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableResult(value);
    }
}

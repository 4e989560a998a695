package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelProperty.s(parcel);
        PayloadParcel payload = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case 2: {
                    code = ParcelProperty.o(parcel, header);
                    break;
                }
                case 3: {
                    payload = ParcelProperty.d(parcel, header, PayloadParcel.CREATOR);
                    break;
                }
                default: {
                    ParcelProperty.r(parcel, header);
                }
            }
        }

        ParcelProperty.i(parcel, end);
        return new ResultParcel(code, payload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }

    /** Creator of the status-only result. */
    public static final class StatusOnly implements Parcelable.Creator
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
}

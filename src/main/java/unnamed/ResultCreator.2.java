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
}

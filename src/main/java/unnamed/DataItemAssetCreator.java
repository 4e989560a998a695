package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.DataItemAssetParcelable;

public final class DataItemAssetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        String secondValue = null;
        int end = lz2.s(in);
        String firstValue = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case '\u0002':
                    firstValue = lz2.e(in, header);
                    break;
                case '\u0003':
                    secondValue = lz2.e(in, header);
                    break;
                default:
                    lz2.r(in, header);
                    break;
            }
        }
        lz2.i(in, end);
        return new DataItemAssetParcelable(firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataItemAssetParcelable[size];
    }
}

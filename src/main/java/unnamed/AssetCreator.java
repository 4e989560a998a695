package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.Asset;

public final class AssetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        byte[] byteArray = null;
        String string = null;
        ParcelFileDescriptor descriptor = null;
        Uri uri = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    byteArray = ParcelReader.readByteArray(parcel, header);
                    break;
                case '\u0003':
                    string = ParcelReader.readString(parcel, header);
                    break;
                case '\u0004':
                    descriptor = ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case '\u0005':
                    uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                default:
                    ParcelReader.skip(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Asset(byteArray, string, descriptor, uri);
    }

    @Override
    public final Object[] newArray(int len) {
        return new Asset[len];
    }
}

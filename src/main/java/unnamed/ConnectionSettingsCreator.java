/*
 * Rebuilds a ConnectionSettings from a parcel, reading field headers until the data position
 * reaches the bound from ParcelReader.s. Header 2 sets the int and header 3 the
 * ConnectionConfiguration; fields that never appear stay 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public final class ConnectionSettingsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int startIndex = ParcelReader.s(parcel);
        ConnectionConfiguration initialConfig = null;
        int init = 0;
        while (parcel.dataPosition() < startIndex) {
            int close = parcel.readInt();
            // The cast keeps only the low 16 bits of the header, so 0x00050003 selects case 3.
            switch ((char) close) {
                case 2:
                    init = ParcelReader.o(parcel, close);
                    break;
                case 3:
                    initialConfig = ParcelReader.d(parcel, close, ConnectionConfiguration.CREATOR);
                    break;
                default:
                    ParcelReader.r(parcel, close);
                    break;
            }
        }
        ParcelReader.i(parcel, startIndex);
        return new ConnectionSettings(init, initialConfig);
    }

    @Override
    public final Object[] newArray(int init) {
        return new ConnectionSettings[init];
    }
}

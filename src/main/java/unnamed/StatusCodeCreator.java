/*
 * Rebuilds a ConnectionResolution from a parcel of tagged fields. The header gives the end
 * position. Each field header is then read, and the (char) cast keeps its low 16 bits as the field
 * id. Ids 1 to 4 fill the status code, result code, pending intent and error message, and unknown
 * ids are skipped.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCodeCreator implements Parcelable.Creator<ConnectionResolution> {

  @Override public ConnectionResolution createFromParcel(Parcel parcel) {
    int unparcelDataLength = ParcelReader.readHeader(parcel);
    int statusCode = 0;
    PendingIntent pendingIntent = null;
    String errorMessage = null;
    int resultCode = 0;
    // Fields may come in any order, and a repeated id overwrites the earlier value. An absent
    // field keeps its default of 0 or null.
    while (parcel.dataPosition() < unparcelDataLength) {
      int fieldType = parcel.readInt();
      switch ((char) fieldType) {
        case 1:
          statusCode = ParcelReader.readIntField(parcel, fieldType);
          break;
        case 2:
          resultCode = ParcelReader.readIntField(parcel, fieldType);
          break;
        case 3:
          pendingIntent = ParcelReader.readParcelableField(parcel, fieldType, PendingIntent.CREATOR);
          break;
        case 4:
          errorMessage = ParcelReader.readStringField(parcel, fieldType);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldType);
      }
    }
    ParcelReader.finishRead(parcel, unparcelDataLength);
    return new ConnectionResolution(statusCode, resultCode, pendingIntent, errorMessage);
  }

  @Override public ConnectionResolution[] newArray(int size) {
    return new ConnectionResolution[size];
  }
}

/*
 * Rebuilds an sj4 from a Parcel by reading tagged fields until the end position from lz2.s, then
 * builds it from whatever was read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int called) {
    return new sj4[called];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int analysisKind = 0;
    int printKind = lz2.s(parcel);
    bm4 textReport = null;
    while (parcel.dataPosition() < printKind) {
      int extractedMessage = parcel.readInt();
      // The header's low 16 bits select the field: 2 sets analysisKind, 3 sets textReport, others
      // go to lz2.r; absent fields keep 0 and null.
      switch ((char) extractedMessage) {
        case 2:
          analysisKind = lz2.o(parcel, extractedMessage);
          break;
        case 3:
          textReport = lz2.d(parcel, extractedMessage, bm4.CREATOR);
          break;
        default:
          lz2.r(parcel, extractedMessage);
          break;
      }
    }
    lz2.i(parcel, printKind);
    return new sj4(analysisKind, textReport);
  }
}

/*
 * Rebuilds an IntPair from a Parcel by reading headers until the data position reaches the end
 * returned by lz2.s. Field 2 fills the first int, field 3 the second, and every other header goes
 * to lz2.r. A missing field leaves 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPairCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel in) {
    final int size = lz2.s(in);
    int first = 0;
    int second = 0;
    while (in.dataPosition() < size) {
      final int header = in.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case 0x00000002:
          first = lz2.o(in, header);
          break;
        case 0x00000003:
          second = lz2.o(in, header);
          break;
        default:
          lz2.r(in, header);
          break;
      }
    }
    lz2.i(in, size);
    return new IntPair(first, second);
  }

  @Override
  public Object[] newArray(int size) {
    return new IntPair[size];
  }
}

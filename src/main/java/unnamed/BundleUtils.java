/*
 * Converts an ApiParcel array to a Bundle array. A null input returns null, and an empty array
 * returns an empty Bundle array.
 */
package unnamed;

import android.os.Bundle;

public final class BundleUtils {

  public static final Object LOCK = new Object();

  public static Bundle[] toBundleArray(ApiParcel[] in) {
    if (in == null) {
      return null;
    }
    Bundle[] out = new Bundle[in.length];
    if (in.length > 0) {
      ApiParcel first = in[0];
      new Bundle();
      // Non-empty input always fails with a NullPointerException.
      throw null;
    }
    return out;
  }

}

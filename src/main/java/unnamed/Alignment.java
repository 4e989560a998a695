/*
 * Maps each of three alignment constants to a gravity value and a text-alignment value. Both
 * methods switch on ordinal(), so the declaration order of the constants fixes each mapping.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

public enum Alignment {
   START,
   CENTER,
   END;

   @SuppressLint({"RtlHardcoded"})
   public final int getGravity() {
      switch(ordinal()) {
      case 0:
         return 8388611;
      case 1:
         return 1;
      case 2:
         return 8388613;
      default:
         throw new IllegalStateException("Invalid gravity constant");
      }
   }

   @TargetApi(17)
   public final int getTextAlignment() {
      switch(ordinal()) {
      case 1:
         return 4;
      case 2:
         return 6;
      // START reaches this default branch.
      default:
         return 5;
      }
   }
}

package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
   public static final PointerIconHelper INSTANCE = new PointerIconHelper();

   public final void applyPointerIcon(View view, PointerIconSource iconSource) {
      ParameterChecks.checkNotNullParameter(view, "view");
      PointerIcon icon;
      // Type 0 is PointerIcon.TYPE_NULL, which hides the pointer, and 1000 is TYPE_ARROW; a system
      // style clears the icon with null, which gives the system's default.
      if(iconSource instanceof HiddenPointerStyle) {
         Context context = view.getContext();
         icon = PointerIcon.getSystemIcon(context, 0);
      } else if(iconSource instanceof SystemPointerStyle) {
         icon = null;
      } else {
         icon = PointerIcon.getSystemIcon(view.getContext(), 1000);
      }

      // Sets the icon only when it differs from the current one.
      if(!ParameterChecks.areEqual(view.getPointerIcon(), icon)) {
         view.setPointerIcon(icon);
      }

   }
}

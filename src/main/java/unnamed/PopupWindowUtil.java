/*
 * Static helper that shows a popup anchored below a view with the given offsets and gravity.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupWindowUtil {
    public static void showPopupAsDropDown(PopupWindow popupWindow, View view, int xoff, int yoff, int gravity) {
        popupWindow.showAsDropDown(view, xoff, yoff, gravity);
    }
}

/*
 * SpinnerAdapter that exposes its drop-down theme and accepts theme-change notifications.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {

    void notifyThemeChanged();

    Resources.Theme getDropDownViewTheme();
}

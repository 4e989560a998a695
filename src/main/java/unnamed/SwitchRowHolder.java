/*
 * Keeps a switch and the row layout that contains it together. Both are set once, at construction.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Switch;

public final class SwitchRowHolder {

    public final RelativeLayout rowContainer;

    public final Switch toggleSwitch;

    public SwitchRowHolder(Switch toggleSwitch, RelativeLayout rowContainer) {
        this.toggleSwitch = toggleSwitch;
        this.rowContainer = rowContainer;
    }
}

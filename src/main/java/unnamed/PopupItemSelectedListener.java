/*
 * When a real position (not -1) is selected, un-hides list selection on the PopupListView read
 * from popup.o, if non-null; clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class PopupItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final androidx.appcompat.widget.c popup;
    public PopupItemSelectedListener(androidx.appcompat.widget.c popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != -1) {
            PopupListView dropdownPopup = popup.o;
            if (dropdownPopup != null) {
                dropdownPopup.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}

/*
 * On a touch release over the text field, clears layout.l when layout.m() returns true, then calls
 * b.g with the layout and text field and b.h with the layout, in that order.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final com.google.android.material.textfield.b layout;
    public final AutoCompleteTextView editText;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (layout.m()) {
                layout.l = false;
            }
            com.google.android.material.textfield.b.g(layout, editText);
            com.google.android.material.textfield.b.h(layout);
        }
        // Returning false leaves every event unconsumed, so the view still handles the touch
        // itself.
        return false;
    }

    public DropdownTouchListener(com.google.android.material.textfield.b layout, AutoCompleteTextView editText) {
        this.layout = layout;
        this.editText = editText;
    }
}

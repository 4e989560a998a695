/*
 * Ties the terms dialog's button to a checkbox. Checking it enables the button, makes it clickable
 * and attaches dismissAction, and unchecking it undoes all three.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telvomex.garage.touch.widget.TermsAndConditionsDialog;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final TermsAndConditionsDialog dialog;

    public TermsCheckedListener(final TermsAndConditionsDialog dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final TermsAndConditionsDialog dialog = this.dialog;
        dialog.binding.button.setEnabled(b);
        dialog.binding.button.setClickable(b);
        // Setting null removes the click listener, so an unchecked box leaves the button with no
        // dismiss action even if a click gets through.
        dialog.binding.button.setOnClickListener(b ? dialog.dismissAction : null);
    }
}

/*
 * With kind 8 and a TermsAndConditionsDialog owner, a click tells that dialog's terms listener,
 * cast to WelcomeActivity, that the terms were accepted.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.touch.signup.WelcomeActivity;
import com.telvomex.garage.touch.widget.TermsAndConditionsDialog;

/** Kind 8 (TermsAndConditionsDialog): the agree button accepts the terms on the welcome screen. */
public final class DismissAction implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DismissAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind fails fast rather than casting an owner of the wrong type.
        if (kind != 8) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        TermsAndConditionsDialog dialog = (TermsAndConditionsDialog) owner;
        ((WelcomeActivity) dialog.tosListener).onTermsAccepted();
    }
}

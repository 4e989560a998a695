/*
 * Dismisses SelectMemberActivity's got-it dialog if there is one, and for any kind other than 0
 * also finishes the activity.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.touch.card.addmember.SelectMemberActivity;

/**
 * Got-it buttons, chosen by kind. Kind 0 closes SelectMemberActivity's dialog.
 */
public final class GotItClickListener implements View.OnClickListener {
    public final SelectMemberActivity activity;
    public final int kind;

    public GotItClickListener(SelectMemberActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The null check lets the button still work, including finishing, when no dialog is set.
        if (activity.gotItDialog != null) {
            activity.gotItDialog.dismiss();
        }
        if (kind != 0) {
            activity.finish();
        }
    }
}

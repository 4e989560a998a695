/*
 * Routes clicks on InviteMemberVideoActivity's buttons by kind: kind 2 passes the clicked view to
 * onRecordClick, and any other kind navigates up.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;

/**
 * Clicks on InviteMemberVideoActivity's buttons, chosen by kind. Kind 2 is the record button.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final InviteMemberVideoActivity activity;
    public final int kind;

    public RecordClickListener(InviteMemberVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 2, including an unknown one, is treated as up navigation.
        if (kind == 2) {
            activity.onRecordClick(view);
        } else {
            activity.onSupportNavigateUp();
        }
    }
}

package unnamed;

import android.view.View;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/**
 * "Got it" of the expired-group dialog: closes the dialog and lets the presenter handle the
 * expired group the dialog was shown for.
 */
public final class ExpiredGroupClickListener implements View.OnClickListener {
    public final AvatarGridActivity activity;
    public final RawContact conversation;

    public ExpiredGroupClickListener(AvatarGridActivity activity, RawContact conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
        activity.presenter.onItemSelected(conversation);
    }
}

package unnamed;

import android.view.View;
import android.widget.Toast;

import com.telvomex.garage.touch.friends.FriendActivity;

/**
 * Click on the got-it button of FriendActivity's dialog (kind 1): closes the dialog, then shows
 * the text it was opened for.
 */
public final class DialogClickAction implements View.OnClickListener {
    public final FriendActivity activity;
    public final String text;
    public final int kind;

    public DialogClickAction(FriendActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                activity.dialog.dismiss();
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                return;
            default:
                activity.dialog.dismiss();
        }
    }
}

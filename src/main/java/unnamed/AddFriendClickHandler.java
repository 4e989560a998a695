package unnamed;

import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;

/**
 * Clicks of the private conversation's dialogs, told apart by kind. Kind 5 serves both buttons of
 * the add-friend dialog: "add" adds the friend, either button closes the dialog.
 */
public final class AddFriendClickHandler implements View.OnClickListener {
    public final PrivateConversationActivity activity;
    public final int kind;

    public AddFriendClickHandler(PrivateConversationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
            default:
                if (view.getId() == R.id.add_button) {
                    activity.presenter.addFriend();
                }
                if (activity.addFriendDialog != null) {
                    activity.addFriendDialog.dismiss();
                }
                break;
        }
    }
}

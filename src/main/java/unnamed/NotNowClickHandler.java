package unnamed;

import android.view.View;

import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/**
 * Clicks of the group conversation's dialogs, told apart by kind. Kind 2 is "not now" in the
 * join-group dialog: the dialog closes and the user leaves the group's conversation.
 */
public final class NotNowClickHandler implements View.OnClickListener {
    public final GroupConversationActivity activity;
    public final int kind;

    public NotNowClickHandler(GroupConversationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
            default:
                if (activity.joinGroupDialog != null) {
                    activity.joinGroupDialog.dismiss();
                }
                activity.navigateBack();
                break;
        }
    }
}

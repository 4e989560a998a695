package unnamed;

import android.view.View;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.group.GroupCardActivity;

/**
 * The group card's popups, built on dialog_info (heading, msg, avatar, got_it_button). The caller
 * sets the button and shows them.
 */
public final class GroupCardDialogs {
    private GroupCardDialogs() {
    }

    /** The group's avatar in large, under the group name; the caller binds the avatar. */
    public static InfoDialog showAvatarDialog(GroupCardActivity activity) {
        return build(activity, activity.groupName, true);
    }

    /** The group's full name. */
    public static InfoDialog showNameDialog(GroupCardActivity activity) {
        return build(activity, activity.groupName, false);
    }

    /** Confirmation before leaving the group. */
    public static InfoDialog showLeaveDialog(GroupCardActivity activity) {
        return build(activity, activity.getString(R.string.leave_group), false);
    }

    public static InfoDialog build(GroupCardActivity activity, String heading, boolean withAvatar) {
        InfoDialog dialog = new InfoDialog(activity);
        ((TextView) dialog.findViewById(R.id.heading)).setText(heading);
        dialog.findViewById(R.id.msg).setVisibility(View.GONE);
        dialog.findViewById(R.id.avatar).setVisibility(withAvatar ? View.VISIBLE : View.GONE);
        return dialog;
    }
}

package unnamed;

import android.content.Intent;
import android.view.View;

import com.telvomex.garage.touch.creategroup.selectfriends.GroupFriendsActivity;
import com.telvomex.garage.touch.friends.FriendActivity;

/**
 * Clicks on FriendActivity's menu button, chosen by kind.
 */
public final class MenuClickAction implements View.OnClickListener {
    public final FriendActivity activity;
    public final int kind;

    public MenuClickAction(FriendActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                // Sign-up mode goes on to the next step; otherwise the button creates a group.
                if (activity.nextIntent != null) {
                    activity.startActivity(activity.nextIntent);
                    activity.finish();
                } else {
                    activity.startActivity(new Intent(activity, GroupFriendsActivity.class));
                }
                return;
            default:
                activity.onBackPressed();
        }
    }
}

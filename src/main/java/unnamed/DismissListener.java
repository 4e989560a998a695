/*
 * Requests location permission when a dialog closes, passing PermissionRequests the owning
 * activity and that activity's own location permission listener. One class serves three activity
 * types, and the kind fixed at construction decides which cast onDismiss makes, so a caller must
 * pair each kind with an owner of the matching class.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;

public final class DismissListener implements  DialogInterface.OnDismissListener{
    public final  NetworkAwareActivity owner;
    public final int kind;

    public  DismissListener( NetworkAwareActivity owner, int kind) {

        this.kind = kind;
        this.owner = owner;

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Kind 0 casts the owner to InviteMemberVideoActivity, kind 1 to GroupVideoActivity. Any other kind casts it to
        // BaseConversationActivity, so a mismatched owner throws ClassCastException.
        switch (kind) {
            case 0 -> {
                InviteMemberVideoActivity inviteMemberVideoActivity = (InviteMemberVideoActivity) owner;

                PermissionRequests.request(inviteMemberVideoActivity, inviteMemberVideoActivity.locationPermissionListener);
                return;
            }
            case 1 -> {
                GroupVideoActivity groupVideoActivity = (GroupVideoActivity) owner;
                PermissionRequests.request(groupVideoActivity, groupVideoActivity.locationPermissionListener);
                return;
            }
        }
        // Reached for every kind other than 0 and 1, because those two cases return right after
        // their own request.
        BaseConversationActivity baseConversationActivity = (BaseConversationActivity) owner;
        PermissionRequests.request(baseConversationActivity, baseConversationActivity.locationPermissionListener);
    }

}

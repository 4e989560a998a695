package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.devices.DevicesActivity;
import com.telvomex.garage.touch.devices.ProfileListAdapter;

/**
 * One click listener shared by several screens. actionType picks the branch and fixes which types
 * host and payload must have.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final int actionType;
    public final Object host;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        // Casts must match the type: 0 is InviteMemberVideoActivity with EditorFieldHolder, 1 is
        // BaseConversationActivity with EditorFieldHolder, 2 is PrivateConversationActivity with
        // EditorFieldHolder, 3 is GroupVideoActivity with Intent, and any other value is
        // ProfileListAdapter with LinkedAccount.
        switch (actionType) {
            case 0:
                InviteMemberVideoActivity inviteMemberVideoActivity = (InviteMemberVideoActivity) host;
                EditorFieldHolder dialog = (EditorFieldHolder) payload;
                int i = InviteMemberVideoActivity.RECORD_REQUEST_CODE;
                // The dialog is closed before the permission request starts.
                dialog.dismiss();
                PermissionRequests.request(inviteMemberVideoActivity, inviteMemberVideoActivity.locationPermissionListener);
                break;
            case 1:
                BaseConversationActivity baseConversationActivity = (BaseConversationActivity) host;
                EditorFieldHolder dialog2 = (EditorFieldHolder) payload;
                int c = BaseConversationActivity.DEFAULT_POSITION;
                dialog2.dismiss();
                PermissionRequests.request(baseConversationActivity, baseConversationActivity.locationPermissionListener);
                break;
            case 2:
                PrivateConversationActivity privateConversationActivity = (PrivateConversationActivity) host;
                Dialog dialog3 = (EditorFieldHolder) payload;
                int i2 = PrivateConversationActivity.DEFAULT_FLAGS;
                // The bubble is shown with the current unwatched count. Cancel, unlike dismiss,
                // also fires the dialog's cancel listener.
                privateConversationActivity.showUnwatchedBubble(privateConversationActivity.unwatchedCount);
                dialog3.cancel();
                break;
            case 3:
                GroupVideoActivity groupVideoActivity = (GroupVideoActivity) host;
                Intent intent = (Intent) payload;
                int i3 = GroupVideoActivity.DEFAULT_FLAGS;
                zg3 stackBuilder = new zg3(groupVideoActivity);
                stackBuilder.c(intent);
                stackBuilder.f();
                // The stack builder is run before the permission dialog is dismissed.
                groupVideoActivity.permissionDialog.dismiss();
                break;
            default:
                ProfileListAdapter profileListAdapter = (ProfileListAdapter) host;
                LinkedAccount linkedAccount = (LinkedAccount) payload;
                // The adapter's listener must be the DevicesActivity, because it serves as the
                // context for the confirmation dialog.
                Context context = ((DevicesActivity) profileListAdapter.listener);
                EditorFieldHolder.ActivityHolder builder = new EditorFieldHolder.ActivityHolder(context);
                builder.setMessage(context.getString(R.string.msg_remote_logout, linkedAccount.getName()));
                builder.setPositiveButton(R.string.action_ok);
                EditorFieldHolder.ActivityHolder builder1 = builder.setNegativeButton(R.string.action_cancel);
                // Pressing OK hands this account to DeviceDialogListener.
                builder1.positiveListener = new DeviceDialogListener(context, linkedAccount, 1);
                builder1.cancelable = false;
                builder1.show();
                break;
        }
    }

    /**
     * actionType is stored as given, so any value outside 0 to 3 takes the device-list branch.
     */
    public DialogActionListener(Object host, Object payload, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.payload = payload;
    }
}

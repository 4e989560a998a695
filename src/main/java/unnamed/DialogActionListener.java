/*
 * Runs one of five click actions, chosen by actionType when the listener is built, and casts host
 * and payload to suit that choice. The first three branches close the payload dialog and either
 * request a permission or refresh an unwatched count, the fourth launches an intent with its
 * parent stack, and the default opens a logout confirmation for a linked account.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.TaskStackBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.devices.DevicesActivity;
import com.telvomex.garage.touch.devices.ProfileListAdapter;

public final class DialogActionListener implements View.OnClickListener {

    public final int actionType;
    public final Object host;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        // Casts must match the type: 0 is InviteMemberVideoActivity with MaterialDialog, 1 is
        // BaseConversationActivity with MaterialDialog, 2 is PrivateConversationActivity with
        // MaterialDialog, 3 is GroupVideoActivity with Intent, and any other value is
        // ProfileListAdapter with LinkedAccount.
        switch (actionType) {
            // Closes the dialog first, then asks for the permission through PermissionRequests,
            // passing the activity's locationPermissionListener as the callback; case 1 does the
            // same for a BaseConversationActivity.
            case 0:
                InviteMemberVideoActivity inviteMemberVideoActivity = (InviteMemberVideoActivity) host;
                MaterialDialog dialog = (MaterialDialog) payload;
                int i = InviteMemberVideoActivity.RECORD_REQUEST_CODE;
                dialog.dismiss();
                PermissionRequests.request(inviteMemberVideoActivity, inviteMemberVideoActivity.locationPermissionListener);
                break;
            case 1:
                BaseConversationActivity baseConversationActivity = (BaseConversationActivity) host;
                MaterialDialog dialog2 = (MaterialDialog) payload;
                int c = BaseConversationActivity.DEFAULT_POSITION;
                dialog2.dismiss();
                PermissionRequests.request(baseConversationActivity, baseConversationActivity.locationPermissionListener);
                break;
            case 2:
                PrivateConversationActivity privateConversationActivity = (PrivateConversationActivity) host;
                Dialog dialog3 = (MaterialDialog) payload;
                // Redraws the bubble from the activity's stored unwatchedCount before cancelling;
                // unlike dismiss, cancel also notifies any cancel listener on the dialog.
                privateConversationActivity.showUnwatchedBubble(privateConversationActivity.unwatchedCount);
                dialog3.cancel();
                break;
            case 3:
                GroupVideoActivity groupVideoActivity = (GroupVideoActivity) host;
                Intent intent = (Intent) payload;
                // The stack holds the intent plus the parent activities declared for its target,
                // so Back from the launched screen walks that parent chain.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(groupVideoActivity);
                stackBuilder.addNextIntentWithParentStack(intent);
                stackBuilder.startActivities();
                groupVideoActivity.permissionDialog.dismiss();
                break;
            default:
                ProfileListAdapter profileListAdapter = (ProfileListAdapter) host;
                LinkedAccount linkedAccount = (LinkedAccount) payload;
                // The adapter's listener must be a DevicesActivity; it is the Context for the
                // dialog and its strings.
                Context context = ((DevicesActivity) profileListAdapter.listener);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.content(context.getString(R.string.msg_remote_logout, linkedAccount.getName()));
                builder.positiveText(R.string.action_ok);
                MaterialDialog.Builder builder1 = builder.negativeText(R.string.action_cancel);
                // OK runs DeviceDialogListener with kind 1 for this account, Cancel only closes,
                // and cancelable(false) stops Back and outside touches from closing it.
                builder1.onPositive(new DeviceDialogListener(context, linkedAccount, 1));
                builder1.cancelable(false);
                builder1.show();
                break;
        }
    }

    /**
     * The arguments come in the order host, payload, actionType, which differs from the field
     * order.
     */
    public DialogActionListener(Object host, Object payload, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.payload = payload;
    }
}

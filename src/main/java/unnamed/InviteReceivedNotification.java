/*
 * Supplies the texts and tap action of an invite-received notification. The title is formatted
 * once from the sender's name, no large icon is given, and a tap opens the group screen for the
 * conversation id.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/** Notification: the user was invited to a group. Tapping it opens the group. */
public final class InviteReceivedNotification implements NotificationContent {
    public final Context context;
    public final String conversationId;
    public final String senderId;
    public final String senderName;
    public final String title;

    public InviteReceivedNotification(Context context, String conversationId, String senderId, String senderName) {
        this.context = context;
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.senderName = senderName;
        // The title is formatted eagerly, so getTitle returns the same string on each call without
        // touching resources again.
        this.title = context.getString(R.string.invite_received_notification_title, senderName);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Bitmap getLargeIcon() {
        // Null, because this notification supplies no large icon.
        return null;
    }

    @Override
    public PendingIntent getContentIntent() {
        // No extras are added, so the group screen gets only what createIntent puts in the intent.
        Intent intent = GroupConversationActivity.createIntent(context, conversationId);
        // One PendingIntent per conversation; a newer notification updates its extras.
        return PendingIntent.getActivity(context, conversationId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

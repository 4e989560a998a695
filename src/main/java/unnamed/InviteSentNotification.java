/*
 * Supplies the texts and tap action of an invite-sent notification. The title is formatted once
 * from the invited contact's name, no large icon is given, and a tap opens the group of
 * conversationId.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/** Notification: a contact was invited to a group. Tapping it opens the group. */
public final class InviteSentNotification implements NotificationContent {
    public final Context context;
    public final String conversationId;
    public final String invitedId;
    public final String invitedName;
    public final String title;

    public InviteSentNotification(Context context, String conversationId, String invitedId, String invitedName) {
        this.context = context;
        this.conversationId = conversationId;
        this.invitedId = invitedId;
        this.invitedName = invitedName;
        // The title is formatted eagerly, so each getTitle call returns the same string with no
        // resource lookup.
        this.title = context.getString(R.string.invite_sent_notification_title, invitedName);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Bitmap getLargeIcon() {
        // Null, because this notification has no large icon.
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

/*
 * Builds the contents of a notification that a group invite was declined. The title is formatted
 * once in the constructor with the admin's name. The large icon comes from NotificationContent's
 * default helper for the conversation. The content intent opens the group screen with the invite's
 * message id.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/** Notification: an invitation to a group was declined; the invite video is attached. Tapping it opens the group. */
public final class InviteDeclinedNotification implements NotificationContent {
    public final Context context;
    public final RawContact conversationItem;
    public final String messageId;
    public final String adminName;
    public final String title;

    public InviteDeclinedNotification(Context context, RawContact conversationItem, String messageId, String adminName) {
        this.context = context;
        this.conversationItem = conversationItem;
        this.messageId = messageId;
        this.adminName = adminName;
        // The title is formatted eagerly, so getTitle does no resource lookup and returns the same
        // text on each call.
        this.title = context.getString(R.string.invite_declined_notification_title, adminName);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Bitmap getLargeIcon() {
        return NotificationContent.DefaultImpls.getLargeIcon(this, conversationItem, context);
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = GroupConversationActivity.createIntent(context, conversationItem.id());
        // The message id travels under the "video_id" key, and FLAG_IMMUTABLE below keeps the
        // receiving side from altering it.
        intent.putExtra("video_id", messageId);
        // One PendingIntent per conversation; a newer notification updates its extras.
        return PendingIntent.getActivity(context, conversationItem.id().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Builds the content of the notification shown when the user is added to a group: a title fixed at
 * construction, a large icon taken from the conversation, and a tap intent that opens that group's
 * screen.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/** Notification: the user was added to a group. Tapping it opens the group. */
public final class MemberJoinedNotification implements NotificationContent {
    public final Context context;
    public final RawContact conversationItem;
    public final String conversationId;
    public final String conversationName;
    public final String title;

    public MemberJoinedNotification(Context context, RawContact conversationItem, String conversationId, String conversationName) {
        this.context = context;
        this.conversationItem = conversationItem;
        this.conversationId = conversationId;
        this.conversationName = conversationName;
        // Formatted once here with the group name, so getTitle returns the same text for the whole
        // life of this object, even if the group is renamed later.
        this.title = context.getString(R.string.member_joined_notification_title, conversationName);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Bitmap getLargeIcon() {
        // Delegates to the interface's default, handing it the conversation row this notification
        // was built with.
        return NotificationContent.DefaultImpls.getLargeIcon(this, conversationItem, context);
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = GroupConversationActivity.createIntent(context, conversationId);
        // One PendingIntent per conversation; a newer notification updates its extras.
        return PendingIntent.getActivity(context, conversationId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

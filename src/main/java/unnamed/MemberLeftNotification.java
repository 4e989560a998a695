/*
 * Builds the content of the notification shown when a member leaves a group: a title naming that
 * member, no large icon, and a tap intent that opens the group's screen.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

/** Notification: a member left a group. Tapping it opens the group. */
public final class MemberLeftNotification implements NotificationContent {
    public final Context context;
    public final String conversationId;
    public final String memberId;
    public final String memberName;
    public final String title;

    public MemberLeftNotification(Context context, String conversationId, String memberId, String memberName) {
        this.context = context;
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.memberName = memberName;
        // The title uses the member's display name, formatted once, so it stays as it was when
        // this object was built.
        this.title = context.getString(R.string.member_left_notification_title, memberName);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Bitmap getLargeIcon() {
        // No large icon is supplied, unlike the join notification, which takes one from the
        // conversation row.
        return null;
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = GroupConversationActivity.createIntent(context, conversationId);
        // One PendingIntent per conversation; a newer notification updates its extras.
        return PendingIntent.getActivity(context, conversationId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

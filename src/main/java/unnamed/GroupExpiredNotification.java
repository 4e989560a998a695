/*
 * Supplies the content of a notification saying a group has expired. The title is formatted from a
 * string resource with the group name, and there is no sub text. The large icon comes from the
 * RawContact, and tapping the notification opens AvatarGridActivity.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupExpiredNotification implements NotificationContent {
    public final Context context;
    public final RawContact conversationItem;
    public String title;

    public GroupExpiredNotification(Context context, RawContact conversationItem, String groupName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
        this.context = context;
        this.conversationItem = conversationItem;
        // Formatted once here, so the title reflects the group name and resources in effect at
        // construction.
        this.title = context.getString(R.string.group_expired_notification_title, groupName);
        Intrinsics.checkNotNullExpressionValue(this.title, "context.getString(R.stri\u2026               groupName)");
    }

    @Override
    public final String getSubText() {
        return null;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Bitmap getLargeIcon() {
        // Delegates to the interface's shared default, passing the stored contact and context.
        return NotificationContent.DefaultImpls.getLargeIcon(this, this.conversationItem, this.context);
    }

    @Override
    public final PendingIntent getContentIntent() {
        Intent intent = new Intent(this.context, AvatarGridActivity.class);
        // Request code 0 and a plain intent with no extras give every call the same PendingIntent
        // identity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 201326592);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(context,\n   …tent.FLAG_UPDATE_CURRENT)");
        return pendingIntent;
    }
}

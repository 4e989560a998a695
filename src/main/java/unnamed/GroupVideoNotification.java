/*
 * Supplies the title, text, tap action and large icon for a notification about a video in a group
 * conversation. The title and message are formatted once in the constructor from the group and
 * sender names. The content intent opens the group conversation with the video id as an extra. The
 * large icon comes from the NotificationContent default, based on the conversation.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.group.GroupConversationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupVideoNotification implements NotificationContent {

  public final Context context;
  public final String conversationId;
  public final RawContact conversationItem;
  public final String videoId;

  @Override public String getContentText() {
    return message;
  }

  @Override public String getTitle() {
    return title;
  }

  @Override public PendingIntent getContentIntent() {
    Intent intent = GroupConversationActivity.createIntent(context, conversationId);
    intent.putExtra("video_id", videoId);

    // The request code is the conversation id's hash, so conversationId must not be null. Requests
    // with the same code and an equal intent share one PendingIntent, and FLAG_UPDATE_CURRENT
    // replaces its video_id extra with the newest one.
    PendingIntent linkIntent = PendingIntent.getActivity(context, conversationId.hashCode(),
            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    Intrinsics.checkNotNullExpressionValue(linkIntent,
        "getActivity(context,\n   \u2026tent.FLAG_UPDATE_CURRENT)");
    return linkIntent;
  }

  @Override public Bitmap getLargeIcon() {
    RawContact item = conversationItem;
    Context context = this.context;
    Intrinsics.checkNotNullParameter(item, "conversationItem");
    Intrinsics.checkNotNullParameter(context, "context");
    return NotificationContent.DefaultImpls.getLargeIcon(this, item, context);
  }

  public String message;
  public String title;

  public GroupVideoNotification(
      Context context,
      String conversationId,
      RawContact conversationItem,
      String videoId,
      String senderName,
      String groupName) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
    this.context = context;
    this.conversationId = conversationId;
    this.conversationItem = conversationItem;
    this.videoId = videoId;
    // Only the title is checked for null; the message is stored exactly as getString returns it.
    String string = context.getString(R.string.group_notification_video_title, groupName);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026               groupName)");
    this.title = string;
    this.message = context.getString(R.string.group_notification_video_msg, senderName);
  }
}

/*
 * Supplies the content of a received-video notification. Title and body are resolved from
 * resources once in the constructor. The tap intent opens the conversation with the video id
 * attached, and the large icon is loaded from an avatar URI built from the image path. Only
 * context is null-checked on construction; a null conversationId fails later, when the content
 * intent is built.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.telvomex.garage.nian.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoNotification implements NotificationContent {
    public final Context context;
    public final String conversationId;
    public final String imagePath;
    public final String videoId;
    public String title;
    public String body;

    public VideoNotification(Context context, String conversationId, String imagePath, String videoId, String friendName) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.conversationId = conversationId;
        this.imagePath = imagePath;
        this.videoId = videoId;
        // Quantity 1 picks the plural form for one item, with the friend's name as its format
        // argument.
        String string = context.getResources().getQuantityString(R.plurals.notification_video_received, 1, friendName);
        Intrinsics.checkNotNullExpressionValue(string, "context\n        .resourc\u2026              friendName)");
        this.title = string;
        this.body = context.getString(R.string.notification_video_body);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getContentText() {
        return this.body;
    }

    @Override
    public final PendingIntent getContentIntent() {
        Context context = this.context;
        String conversationId = this.conversationId;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intent intent = NotificationContent.Companion.createIntent(context, conversationId);
        intent.putExtra("video_id", this.videoId);
        // The request code is the conversation id's hash, so conversations with different hashes
        // keep separate PendingIntents. Two notifications for the same conversation match one
        // PendingIntent, since PendingIntent matching ignores extras such as video_id.
        PendingIntent activity = PendingIntent.getActivity(this.context, this.conversationId.hashCode(), intent, 201326592);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(context,\n   \u2026tent.FLAG_UPDATE_CURRENT)");
        return activity;
    }

    @Override
    public final Bitmap getLargeIcon() {
        Uri uri = AccountHelper.getAvatarUri(this.imagePath);
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return NotificationContent.DefaultImpls.loadLargeIcon(this, uri, context);
    }
}

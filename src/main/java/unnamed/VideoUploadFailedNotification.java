/*
 * Supplies the content of a notification for a failed video upload. The title and body are read
 * once from string resources when the object is built, there is no large icon, and tapping it
 * opens an activity that carries the video id. The pending intent's request code is the tag's
 * hash, so notifications with different tags get separate request codes, while two with the same
 * tag share one.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvomex.garage.nian.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoUploadFailedNotification implements NotificationContent {
    public final Context context;
    public final String videoId;
    public String title;
    public String body;
    public final String tag;

    @Override
    public final Bitmap getLargeIcon() {
        return null;
    }

    @Override
    public final String getContentText() {
        return this.body;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final PendingIntent getContentIntent() {
        Intent createIntent = NotificationContent.Companion.createIntent(this.context, this.tag);
        // The video id travels in the extra named video_id.
        createIntent.putExtra("video_id", this.videoId);
        PendingIntent activity = PendingIntent.getActivity(this.context, this.tag.hashCode(), createIntent, 201326592);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(context,\n   …tent.FLAG_UPDATE_CURRENT)");
        return activity;
    }

    public VideoUploadFailedNotification(Context context, String tag, String videoId) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.tag = tag;
        this.videoId = videoId;
        // Both strings are resolved here, once, so getTitle and getContentText return these stored
        // values on every later call.
        String string = this.context.getString(R.string.video_upload_failed_header);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…deo_upload_failed_header)");
        this.title = string;
        this.body = this.context.getString(R.string.video_upload_failed_body);
    }
}

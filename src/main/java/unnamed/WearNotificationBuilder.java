/*
 * Builds Android notifications with Wear OS actions from a NotificationContent. createBaseBuilder
 * sets the shared parts: auto-cancel, small icon, content intent, title, text, timestamp, accent
 * color, priority 2 (PRIORITY_MAX), an optional large icon, and from API 26 a channel id. Each
 * create method adds its own parts on top. The text variant adds a broadcast action to
 * NotificationActionReceiver carrying the conversation id. The image variant adds a big picture
 * style plus an open-on-phone wearable action. The default variant adds only the open-on-phone
 * action.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.notifications.NotificationActionReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class WearNotificationBuilder implements NotificationFactory {
    @Override
    public final Notification createTextNotification(Context context, NotificationContent item, String str) {
        Intrinsics.checkNotNullParameter(item, "item");
        Notification.Builder createBaseBuilder = createBaseBuilder(context, item);
        Notification.WearableExtender wearableExtender = new Notification.WearableExtender();
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        // The receiver gets action code 313 and the conversation id; the same 313 is the
        // broadcast's request code below.
        intent.putExtra("notification_inline_action", 313);
        intent.putExtra("conversation_id", str);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 313, intent, 335544320);
        Notification.Action.Builder builder = new Notification.Action.Builder(R.drawable.ic_reply, context.getString(R.string.notification_poke_action), broadcast);
        Notification.Action.WearableExtender wearableExtender2 = new Notification.Action.WearableExtender();
        // The wearable hints and confirm label are set only from API 25; on older versions the
        // action is added without them.
        if (Build.VERSION.SDK_INT >= 25) {
            wearableExtender2.setHintLaunchesActivity(false);
            wearableExtender2.setAvailableOffline(false);
            wearableExtender2.setConfirmLabel(context.getString(R.string.notification_poke_action_confirm));
        }
        builder.extend(wearableExtender2);
        // The same action builder is built twice, once into the wearable extender and once as a
        // standard notification action.
        wearableExtender.addAction(builder.build());
        createBaseBuilder.extend(wearableExtender);
        createBaseBuilder.addAction(builder.build());
        Notification build = createBaseBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        return build;
    }

    public final Notification.Action.Builder createOpenOnPhoneAction(Context context, PendingIntent pendingIntent) {
        // From API 25 the action is hinted to show inline and to launch an activity; the given
        // PendingIntent is what it fires.
        Notification.Action.Builder builder = new Notification.Action.Builder(R.drawable.common_full_open_on_phone, context.getString(R.string.open_on_phone), pendingIntent);
        Notification.Action.WearableExtender wearableExtender = new Notification.Action.WearableExtender();
        if (Build.VERSION.SDK_INT >= 25) {
            wearableExtender.setHintDisplayActionInline(true);
            wearableExtender.setHintLaunchesActivity(true);
        }
        builder.extend(wearableExtender);
        return builder;
    }

    public final Notification.Builder createBaseBuilder(Context context, NotificationContent item) {
        Notification.Builder contentTitle = new Notification.Builder(context).setAutoCancel(true).setSmallIcon(R.drawable.ic_symbol_white).setContentIntent(item.getContentIntent()).setContentTitle(item.getTitle());
        // setWhen takes the current time when the builder is made, and setShowWhen displays it.
        contentTitle.setContentText(item.getContentText()).setWhen(System.currentTimeMillis()).setShowWhen(true);
        Notification.Builder priority = contentTitle.setColor(ContextCompat.getColor(context, R.color.color_accent)).setPriority(2);
        // The large icon is set only when present; getLargeIcon is called twice.
        if (item.getLargeIcon() != null) {
            priority.setLargeIcon(item.getLargeIcon());
        }
        // A channel id is required from API 26, where notifications without a channel are not
        // shown.
        if (Build.VERSION.SDK_INT >= 26) {
            priority.setChannelId(context.getString(R.string.notification_channel_id));
        }
        Intrinsics.checkNotNullExpressionValue(priority, "builder");
        return priority;
    }

    @Override
    public final Notification createImageNotification(Context context, NotificationContent item, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "item");
        Notification.Builder createBaseBuilder = createBaseBuilder(context, item);
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
        // A null bitmap still applies the style, just without a picture.
        if (bitmap != null) {
            bigPictureStyle.bigPicture(bitmap);
        }
        Notification.Action.Builder createOpenOnPhoneAction = createOpenOnPhoneAction(context, item.getContentIntent());
        Notification.WearableExtender wearableExtender = new Notification.WearableExtender();
        wearableExtender.addAction(createOpenOnPhoneAction.build());
        createBaseBuilder.extend(wearableExtender);
        createBaseBuilder.setStyle(bigPictureStyle);
        Notification build = createBaseBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        return build;
    }

    @Override
    public final Notification createDefaultNotification(Context context, NotificationContent item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Notification.Builder createBaseBuilder = createBaseBuilder(context, item);
        // Uses the item's content intent, so the open-on-phone action fires the same intent as
        // tapping the notification.
        Notification.Action.Builder createOpenOnPhoneAction = createOpenOnPhoneAction(context, item.getContentIntent());
        Notification.WearableExtender wearableExtender = new Notification.WearableExtender();
        wearableExtender.addAction(createOpenOnPhoneAction.build());
        createBaseBuilder.extend(wearableExtender);
        Notification build = createBaseBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        return build;
    }
}

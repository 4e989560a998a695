package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds notifications for a NotificationItem. The variants add body text or a large icon bitmap.
 */
public interface NotificationFactory {

    public Notification createDefaultNotification(Context context, NotificationItem notificationItem);

    public Notification createTextNotification(Context context, NotificationItem notificationItem, String text);

    public Notification createImageNotification(Context context, NotificationItem notificationItem, Bitmap largeIcon);

}

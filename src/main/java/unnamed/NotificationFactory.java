package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds notifications for a NotificationContent. The variants add body text or a large icon bitmap.
 */
public interface NotificationFactory {

    public Notification createDefaultNotification(Context context, NotificationContent notificationItem);

    public Notification createTextNotification(Context context, NotificationContent notificationItem, String text);

    public Notification createImageNotification(Context context, NotificationContent notificationItem, Bitmap largeIcon);

}

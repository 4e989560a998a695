/*
 * Thin wrapper over one NotificationManager. Post and cancel pass the tag and id straight through.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

/**
 * Posts notifications: the builder makes them, the session factory makes the per-event ones.
 */
public final class NotificationSender {
  public final NotificationManager notificationManager;
  public final NotificationFactory notificationFactory;
  public final SessionFactory sessionFactory;

  public NotificationSender(NotificationManager notificationManager, NotificationFactory notificationFactory,
      SessionFactory sessionFactory) {
    this.notificationManager = notificationManager;
    this.notificationFactory = notificationFactory;
    this.sessionFactory = sessionFactory;
  }

  /**
   * NotificationManager replaces an earlier notification that has the same tag and id. So reusing
   * a pair updates the notification in place instead of adding a second one.
   */
  public final void post(String tag, int id, Notification notification) {
    notificationManager.notify(tag, id, notification);
  }

  /**
   * Only the exact tag-and-id pair used in post removes that notification.
   */
  public final void cancel(String tag, int id) {
    notificationManager.cancel(tag, id);
  }
}

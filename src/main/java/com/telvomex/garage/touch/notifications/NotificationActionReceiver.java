package com.telvomex.garage.touch.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvomex.garage.touch.App;

import org.joda.time.DateTime;

import unnamed.PokeRepository;
import unnamed.PushNotifier;
import unnamed.SettingsStorage;

/**
 * Handles the inline action of a poke notification (request 313, "Poke back", also on a watch):
 * stores a poke to the conversation, schedules sending pending pokes and clears the notification.
 */
public class NotificationActionReceiver extends BroadcastReceiver {
  public static final String EXTRA_INLINE_ACTION = "notification_inline_action";
  public static final int ACTION_POKE_BACK = 313;

  @Override
  public void onReceive(Context context, Intent intent) {
    String conversationId = intent.getStringExtra("conversation_id");
    if (intent.getIntExtra(EXTRA_INLINE_ACTION, 0) != ACTION_POKE_BACK || conversationId == null) {
      return;
    }
    App app = (App) context.getApplicationContext();
    PokeRepository pokes = app.appComponent.messageSenderProvider.get();
    pokes.savePoke(conversationId, DateTime.now());
    new SettingsStorage(app).work(SettingsStorage.POKE_SEND_WORK);
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.cancel(conversationId, PushNotifier.POKE_NOTIFICATION_ID);
  }
}

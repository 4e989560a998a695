package com.telvomex.garage.touch.notifications;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import java.util.Map;

import timber.log.Timber;

import unnamed.AppEventBus;
import unnamed.BundleDeserializer;
import unnamed.ConversationStore;
import unnamed.SettingsStorage;

/**
 * Receives the app's pushes. A push's data names its kind under "type"; the deserializer bound to
 * that kind turns the data into an event, which goes out on the event bus to the push handlers
 * (PushEventHandler). Pushes arriving while nobody is signed in are dropped. A new push token is
 * registered with the backend for the signed-in user.
 */
public class PushNotificationService extends FirebaseMessagingService {
  public static final String KEY_TYPE = "type";

  public Map<String, BundleDeserializer> deserializers;
  public AppEventBus eventBus;
  public ConversationStore conversationStore;

  @Override
  public void onCreate() {
    AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    Map<String, String> data = message.getData();
    if (!conversationStore.hasCredentials()) {
      Timber.w("Push dropped: nobody is signed in");
      return;
    }
    String type = data.get(KEY_TYPE);
    BundleDeserializer deserializer = type == null ? null : deserializers.get(type);
    if (deserializer == null) {
      Timber.w("Push of unknown type %s dropped", type);
      return;
    }
    Bundle bundle = new Bundle();
    for (Map.Entry<String, String> entry : data.entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }
    eventBus.post(deserializer.deserialize(bundle));
  }

  @Override
  public void onNewToken(String token) {
    if (!conversationStore.hasCredentials()) {
      return;
    }
    // RegisterNotificationsWorker sends the token with this device's name, once online.
    new SettingsStorage(getApplicationContext()).work(SettingsStorage.REGISTER_NOTIFICATIONS_WORK);
  }
}

package unnamed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.telvomex.garage.touch.sync.workers.CheckSubscriptionStatusWorker;
import com.telvomex.garage.touch.sync.workers.ForwardMessageSuccessHandlingWorker;
import com.telvomex.garage.touch.sync.workers.LoginSyncWorker;
import com.telvomex.garage.touch.sync.workers.PokeSendWorker;
import com.telvomex.garage.touch.sync.workers.RegisterNotificationsWorker;
import com.telvomex.garage.touch.sync.workers.SyncConversationsLiteWorker;
import com.telvomex.garage.touch.sync.workers.SyncConversationsWorker;
import com.telvomex.garage.touch.sync.workers.SyncDevicesWorker;
import com.telvomex.garage.touch.sync.workers.SyncMessageStatusesWorker;
import com.telvomex.garage.touch.sync.workers.SyncMessagesWorker;
import com.telvomex.garage.touch.sync.workers.SyncPokesWorker;
import com.telvomex.garage.touch.sync.workers.SyncSpecificConversationWorker;
import com.telvomex.garage.touch.sync.workers.UnregisterNotificationsWorker;
import com.telvomex.garage.touch.sync.workers.UpdateAvatarWorker;

/**
 * Schedules the sync workers. Callers name a worker by its index in WORKERS (R8 unboxed the enum of
 * jobs to these ints); work(index) enqueues it as unique work under its class name, keeping a
 * pending run.
 */
public final class SettingsStorage {
  /** Indexes in WORKERS: PokeSendWorker, RegisterNotificationsWorker. */
  public static final int POKE_SEND_WORK = 4;
  public static final int REGISTER_NOTIFICATIONS_WORK = 6;

  public static final Class<?>[] WORKERS = {
      CheckSubscriptionStatusWorker.class,
      ForwardMessageSuccessHandlingWorker.class,
      SyncMessagesWorker.class,
      SyncMessageStatusesWorker.class,
      PokeSendWorker.class,
      SyncConversationsWorker.class,
      RegisterNotificationsWorker.class,
      UnregisterNotificationsWorker.class,
      SyncDevicesWorker.class,
      LoginSyncWorker.class,
      SyncPokesWorker.class,
      SyncConversationsLiteWorker.class,
      SyncSpecificConversationWorker.class,
      UpdateAvatarWorker.class,
  };


  public final Context context;

  public SettingsStorage(Context context) {
    this.context = context;
  }

  @SuppressWarnings("unchecked")
  public final Class<? extends ListenableWorker> workerClass(int index) {
    return (Class<? extends ListenableWorker>) WORKERS[index];
  }

  /** Sync work needs a network. */
  public final Constraints constraints() {
    return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
  }

  /** Runs the sync worker at index (PushEventHandler: 8 after the account's devices changed). */
  public final Operation sync(int index) {
    return work(index);
  }

  /** Syncs one conversation, unless a sync of it is already waiting. */
  public final Operation refresh(String conversationId) {
    return syncConversation(conversationId, ExistingWorkPolicy.KEEP);
  }

  /** Syncs one conversation that changed, after any sync of it already queued. */
  public final Operation notifyConversation(String conversationId) {
    return syncConversation(conversationId, ExistingWorkPolicy.APPEND_OR_REPLACE);
  }

  public final Operation syncConversation(String conversationId, ExistingWorkPolicy policy) {
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncSpecificConversationWorker.class)
        .setConstraints(constraints())
        .setInputData(new Data.Builder().putString("conversation_id", conversationId).build())
        .build();
    return WorkManager.getInstance(context).enqueueUniqueWork("sync_conversation_" + conversationId, policy, request);
  }

  public final Operation work(int index) {
    Class<? extends ListenableWorker> worker = workerClass(index);
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setConstraints(constraints()).build();
    return WorkManager.getInstance(context).enqueueUniqueWork(worker.getName(), ExistingWorkPolicy.KEEP, request);
  }
}

package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.telvomex.garage.touch.remote.exceptions.TokenRefreshException;
import com.telvomex.garage.touch.remote.json.ParticipantJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.sync.workers.LoginSyncWorker;

import java.util.List;
import java.util.Objects;

/**
 * Each instance serves one role chosen by kind, and target must be the type that role casts it to,
 * or a ClassCastException follows.
 */
public final class ProcessingFunction implements ValueCallback, StatusSource.Listener, Callback, ValueFilter, EventStore.Listener {
    public final int kind;
    public final Object target;

    @Override
    public final Object transform(Object value) {
        // Kinds 7, 5, 4 and 3 have their own branches; any other kind is treated as the cursor
        // case.
        switch (this.kind) {
            case 7: {
                LoginSyncWorker worker = (LoginSyncWorker) this.target;
                RemoteConversation conversation = (RemoteConversation) value;
                ParameterChecks.checkParameter(worker, "this$0");
                // Kind 7 builds three tasks for one conversation: store it, sync its messages,
                // sync its participants, then combines them into one.
                TaskSource[] tasks = new TaskSource[3];
                ParameterChecks.checkValue(conversation, "conversation");
                ConversationKind conversationKind = ConversationKind.fromType(conversation.type);
                tasks[0] = worker.conversationSync.storeConversation(conversation, conversationKind);
                String conversationId = conversation.conversationId;
                ParameterChecks.checkValue(conversationId, "remoteConversation.conversationId");
                tasks[1] = Task.mergeArray(worker.messageSync.syncConversation(conversationId), worker.messageSync.syncPending(), worker.messageSync.syncRecent());
                String participantConversationId = conversation.conversationId;
                ParameterChecks.checkValue(participantConversationId, "conversation.conversationId");
                tasks[2] = worker.participantSync.syncParticipants(participantConversationId);
                return Task.mergeArray(tasks);
            }
            case 5: {
                PokeCallback callback = (PokeCallback) this.target;
                List list = (List) value;
                // An empty list only triggers onEmpty; the list is still passed on unchanged.
                if (list.isEmpty()) {
                    callback.onEmpty();
                }
                return list;
            }
            case 4: {
                ItemLoader loader = (ItemLoader) this.target;
                List list = (List) value;
                Objects.requireNonNull(loader);
                ItemStream stream = ItemStream.fromList(list);
                ItemHandler handler = loader.handler;
                Objects.requireNonNull(handler);
                HandlerFunction function = new HandlerFunction(handler, 7);
                // Kind 4 runs every item through the loader's handler, flattens the results and
                // collects them into a list.
                return new FlatMapStream<>(stream, function).toList().toStream();
            }
            case 3: {
                PreferenceOwner owner = (PreferenceOwner) this.target;
                SharedPreferences preferences = (SharedPreferences) value;
                PreferenceAction action = new PreferenceAction(preferences, owner, 2);
                return new ActionTask(action);
            }
            default: {
                EventStore store = (EventStore) this.target;
                Cursor cursor = (Cursor) value;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // Every row is recorded with the fixed reason MESSAGE_TOO_OLD, and the branch
                // always returns null.
                Objects.requireNonNull(store);
                // Each row holds a dropped-event count and its log source
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String source = cursor.getString(1);
                    store.recordDroppedEvents(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, source);
                }
                return null;
            }
        }
    }

    @Override
    public final void accept(Object object) {
        // Only a Failure caused by TokenRefreshException reaches the session handler; successes
        // and other failures are ignored.
        TokenErrorWatcher watcher = (TokenErrorWatcher) this.target;
        SyncStatus.Result result = (SyncStatus.Result) object;
        Objects.requireNonNull(watcher);
        if (result instanceof SyncStatus.Result.Failure && ((SyncStatus.Result.Failure) result).error instanceof TokenRefreshException) {
            watcher.sessionHandler.onTokenRefreshFailed();
        }
    }

    @Override
    public final boolean apply(final Object value) {
        VideoRepository repository = (VideoRepository) this.target;
        ParticipantJson json = (ParticipantJson) value;
        Objects.requireNonNull(repository);
        // True for participants other than the current user with status exactly "LEFT"; ids
        // compare case-insensitively, status case-sensitively.
        return !json.userId.equalsIgnoreCase(repository.currentUser.id()) && json.status.equals("LEFT");
    }

    public ProcessingFunction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}

package unnamed;

import androidx.lifecycle.Observer;
import androidx.work.Operation;

import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.sync.workers.LoginSyncWorker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import timber.log.Timber;

/**
 * Kind 0 (ConversationListPresenter): watches the state of the work the grid enqueues at start and
 * logs it when enqueueing failed. Kind 7 (LoginSyncWorker): stores one conversation downloaded
 * after sign-in.
 */
public final class MultiCallback implements Function<Object, Completable>, Observer<Operation.State> {
    public final Object owner;
    public final int kind;

    public MultiCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Completable apply(Object value) {
        LoginSyncWorker worker = (LoginSyncWorker) owner;
        RemoteConversation conversation = (RemoteConversation) value;
        return worker.conversationRepository.saveConversation(conversation,
                ConversationType.fromWireValue(conversation.type));
    }

    @Override
    public void onChanged(Operation.State state) {
        if (state instanceof Operation.State.FAILURE) {
            Timber.e(((Operation.State.FAILURE) state).getThrowable(), "Could not enqueue the grid's work");
        }
    }
}

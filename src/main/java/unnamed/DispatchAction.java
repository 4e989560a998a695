package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.exceptions.ConflictException;
import com.telvomex.garage.touch.remote.exceptions.ForbiddenException;
import com.telvomex.garage.touch.signup.VerificationActivity;

import java.util.Objects;
import java.util.regex.Pattern;

public final class DispatchAction implements Function, EditorFieldHolder.DialogListener, Callback, EventStore.Listener, DispatchHandler {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                VerificationActivity verificationActivity = (VerificationActivity) this.first;
                Flowable flowable = (Flowable) this.second;
                Throwable throwable = (Throwable) obj;
                Pattern pattern = VerificationActivity.VERIFICATION_PATTERN;
                Objects.requireNonNull(verificationActivity);
                if (throwable instanceof ConflictException) {
                    verificationActivity.accessState.post(Boolean.FALSE);
                    return flowable;
                } else if (throwable instanceof ForbiddenException) {
                    verificationActivity.accessState.post(Boolean.TRUE);
                    return flowable;
                } else {
                    Objects.requireNonNull(throwable, "throwable is null");
                    IoScheduler.ThrowableSupplier supplier = new IoScheduler.ThrowableSupplier<>(throwable);
                    return new ErrorFlowable<>(supplier);
                }
            default:
                EventStore eventStore = (EventStore) this.first;
                ChatListState chatListState = (ChatListState) this.second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                Long contextId = eventStore.getContextId(database, chatListState);
                if (contextId == null) {
                    return Boolean.FALSE;
                }
                return (Boolean) EventStore.tryWithCursor(eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), TaskDispatcher.CURSOR_HAS_ROW);
        }
    }

    @Override
    public final void onDialogAction(EditorFieldHolder editorFieldHolder) {
        ProfilePhotoActivity.PermissionCallbacks permissionCallbacks = (ProfilePhotoActivity.PermissionCallbacks) this.first;
        EditorFieldHolder editorFieldHolder2 = (EditorFieldHolder) this.second;
        ProfilePhotoActivity activity = permissionCallbacks.this$0;
        Intent intent = activity.nextIntent;
        if (intent == null) {
            editorFieldHolder2.dismiss();
            permissionCallbacks.this$0.finish();
            return;
        }
        activity.startActivity(intent);
        permissionCallbacks.this$0.finishAffinity();
    }

    public DispatchAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object retryOnConflict(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.second;
        Object lock = BroadcastProcessor.LOCK;
        return (SdkVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) ? BroadcastProcessor.bindService(context, intent).continueWith(Runnable::run, ErrorResults.MAP_RESULT) : task;
    }

    @Override
    public final void reportEvent(CompletionEmitter emitter) {
        ReportingClient client = (ReportingClient) this.first;
        ReportRequest request = (ReportRequest) this.second;
        Objects.requireNonNull(client);
        VideoEntity2 entry = VideoEntity2.create(request.getKey(), request.getValue(), client.source, 2, 4);
        client.queue.add(entry);
        ((CompletableCreate.Emitter) emitter).onComplete();
    }
}

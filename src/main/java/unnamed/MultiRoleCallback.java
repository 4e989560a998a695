package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import com.telvomex.garage.touch.blockedfriends.BlockedContactActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.exceptions.NetworkExceptions;
import com.telvomex.garage.touch.remote.json.ConversationResultJson;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.telvomex.garage.touch.sync.workers.LoginSyncWorker;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * One class serving several callback roles. type picks the branch, and what value holds depends on
 * that branch.
 */
public final class MultiRoleCallback implements Consumer, Mapper, Predicate, TaskCallbacks.ResultHandler, SimpleCallback {
    public final int type;
    public final Object value;

    /**
     * Ignores type. value must be a String, matched against the contact name ignoring case.
     */
    @Override
    public boolean apply(Object obj) {
        String name = (String) this.value;
        return ((ContactSummary) obj).getName().equalsIgnoreCase(name);
    }

    public MultiRoleCallback(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public Object map(java.lang.Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 ignores the input and always returns the stored holder.
                return (ResultHolder) this.value;
            case 3:
                ContactRepository repository = (ContactRepository) this.value;
                List list = (List) obj;
                Objects.requireNonNull(repository);
                return Observable.just(list).i(ListMappers.INSTANCE);
            default:
                LoginSyncWorker worker = (LoginSyncWorker) this.value;
                ConversationResultJson conversationResultJson = (ConversationResultJson) obj;
                ParameterChecks.checkParameter(worker, "this$0");
                // Remote conversations are collected into a list and flattened back into single
                // items, so each one gets its own completable. WorkerStep runs only after all of
                // them complete.
                Observable r = Observable.fromIterable(conversationResultJson.getRemoteConversations()).toList().toObservable();
                FunctionConstants.IterableFunction j = new FunctionConstants.IterableFunction<>();
                Objects.requireNonNull(r);
                MapObservable lists = new MapObservable<>(r, j);
                FunctionConstants.Identity identity = FunctionConstants.IDENTITY;
                FlattenIterableObservable items = new FlattenIterableObservable<>(lists, identity);
                MultiCallback callback = new MultiCallback(worker, 7);
                CompletableTask completable = new FlatMapCompletable<>(items, callback).then(new WorkerStep(worker, 2));
                ResultSupplier supplier = ResultSupplier.INSTANCE;
                return new ResultMapper<>(completable, supplier);
        }
    }

    @Override
    public void accept(java.lang.Object obj) {
        switch (this.type) {
            case 0:
                ((CompositeDisposable) this.value).add((Disposable) obj);
                return;
            case 1:
                SyncDataPresenter presenter = (SyncDataPresenter) this.value;
                SyncData data = (SyncData) obj;
                ParameterChecks.checkParameter(presenter, "this$0");
                ParameterChecks.checkParameter(data, "data");
                // The update is posted to the presenter's handler instead of being applied on the
                // emitting thread.
                presenter.handler.post(new QueueRunnable(presenter, data, 2));
                return;
            case 3:
                BillingPurchasePresenter billingPresenter = (BillingPurchasePresenter) this.value;
                Throwable error = (Throwable) obj;
                Objects.requireNonNull(billingPresenter);
                error.printStackTrace();
                ((PremiumFeatureActivity) billingPresenter.view).setLoading(false);
                return;
            case 4:
                EditProfilePresenter profilePresenter = (EditProfilePresenter) this.value;
                List list = (List) obj;
                Objects.requireNonNull(profilePresenter);
                boolean empty = list.isEmpty();
                BaseSettingsActivity settingsActivity = (BaseSettingsActivity) profilePresenter.view;
                // An empty list shows a message dialog, but only if none is already showing. A
                // non-empty list opens the blocked-contacts screen.
                if (empty) {
                    Dialog dialog = settingsActivity.dialog;
                    if (dialog == null || !dialog.isShowing()) {
                        MessageDialog.Builder builder = new MessageDialog.Builder(settingsActivity);
                        builder.setLayout(com.telvomex.garage.nian.R.layout.dialog_generic_message);
                        builder.cancelable = false;
                        (settingsActivity.dialog = new MessageDialog(builder)).findViewById(com.telvomex.garage.nian.R.id.button_ok)
                                .setOnClickListener(new ViewClickListener(settingsActivity, 6));
                        settingsActivity.dialog.show();
                    }
                } else {
                    Objects.requireNonNull(settingsActivity);
                    settingsActivity.startActivity(new Intent(settingsActivity, BlockedContactActivity.class));
                }
                return;
            case 5:
                AvatarPresenter avatarPresenter = (AvatarPresenter) this.value;
                Throwable th = (Throwable) obj;
                ParameterChecks.checkParameter(avatarPresenter, "this$0");
                // Network errors are also shown on the photo screen. Every error is logged.
                if (th instanceof NetworkExceptions) {
                    NetworkAwareActivity photoActivity = (ProfilePhotoActivity) avatarPresenter.view;
                    NetworkExceptions exceptions = (NetworkExceptions) th;
                    photoActivity.handler.post(new ErrorRunnable(photoActivity, exceptions, 1));
                }
                AppLog.error(th);
                return;
            case 6:
                MediaSync mediaSync = (MediaSync) this.value;
                MediaRecord record = (MediaRecord) obj;
                // Marks the record synced, keyed by its id.
                mediaSync.mediaStore.markSynced(true, record.id);
                return;
            default:
                VerificationActivity verificationActivity = (VerificationActivity) this.value;
                Throwable th2 = (Throwable) obj;
                Pattern pattern = VerificationActivity.CODE_PATTERN;
                verificationActivity.showError(th2);
                return;
        }
    }

    @Override
    public Object fetchPushToken(PendingTask task) throws IOException {
        Objects.requireNonNull((RegistrationClient) this.value);
        // IOException from the task is rethrown here as is.
        BaseBundle baseBundle = (Bundle) task.getResult(IOException.class);
        if (baseBundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = baseBundle.getString("registration_id");
        if (string == null) {
            string = baseBundle.getString("unregistered");
            if (string == null) {
                String error = baseBundle.getString("error");
                // "RST" maps to INSTANCE_ID_RESET. Any other error text is passed through as the
                // message.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                } else if (error != null) {
                    throw new IOException(error);
                } else {
                    // Logs the whole bundle with a fresh stack trace before failing.
                    Log.w("FirebaseMessaging", "Unexpected response: " + baseBundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
        }
        return string;
    }
}

/*
 * Lets one class stand in as an Rx Consumer, Function and Predicate and as a Play services
 * Continuation, with type choosing the branch and value holding the object that branch works on.
 * test matches a contact summary's name against a string, case-insensitively. apply passes a
 * constant through, formats address-book numbers, or turns a login sync response into a worker
 * result. accept collects disposables or handles billing, blocked-list, avatar and verification
 * outcomes. then reads a messaging registration bundle into a token or an IOException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import androidx.work.ListenableWorker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.telvomex.garage.touch.blockedfriends.BlockedContactActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.exceptions.NetworkExceptions;
import com.telvomex.garage.touch.remote.json.ConversationResultJson;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.telvomex.garage.touch.sync.workers.LoginSyncWorker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * One class serving several callback roles. type picks the branch, and what value holds depends on
 * that branch.
 * The consumers of sync data (SyncDataPresenter) and of synced media (MediaSync) are not kept:
 * those classes exist nowhere.
 */
public final class MultiRoleCallback implements Consumer, Function, Predicate, Continuation<Bundle, Object> {
    /**
     * apply and accept branch on this; test and then ignore it.
     */
    public final int type;
    public final Object value;

    @Override
    public boolean test(Object obj) {
        String name = (String) this.value;
        // value must be a String, and the match ignores case, so "Ana" matches "ANA".
        return ((ContactSummary) obj).getName().equalsIgnoreCase(name);
    }

    public MultiRoleCallback(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public Object apply(java.lang.Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 ignores the input and always returns the stored value.
                return this.value;
            case 3:
                // value is only checked for non-null; the output has the same size and order as
                // the input entries.
                ContactRepository2 repository = (ContactRepository2) this.value;
                List<ContactSource.Entry> list = (List<ContactSource.Entry>) obj;
                Objects.requireNonNull(repository);
                // The address book's numbers, in international form.
                List<String> numbers = new ArrayList<>();
                for (ContactSource.Entry entry : list) {
                    numbers.add(AccountHelper.formatInternational(entry.phoneNumber));
                }
                return numbers;
            default:
                // Every type other than 0 and 3 lands here, so value must be a LoginSyncWorker and
                // the input a ConversationResultJson.
                LoginSyncWorker worker = (LoginSyncWorker) this.value;
                ConversationResultJson conversationResultJson = (ConversationResultJson) obj;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // Each remote conversation gets its own completable. WorkerStep runs only after
                // all of them complete, and the work then succeeds.
                Completable completable = Observable.fromIterable(conversationResultJson.getRemoteConversations())
                        .flatMapCompletable(new MultiCallback(worker, 7))
                        .andThen(new WorkerStep(worker, 2));
                // The success result is emitted only once the completable completes; an error from
                // any conversation's completable or from WorkerStep reaches the Single as an error
                // instead.
                return completable.toSingleDefault(ListenableWorker.Result.success());
        }
    }

    @Override
    public void accept(java.lang.Object obj) {
        switch (this.type) {
            case 0:
                ((CompositeDisposable) this.value).add((Disposable) obj);
                return;
            case 3:
                BillingPurchasePresenter billingPresenter = (BillingPurchasePresenter) this.value;
                Throwable error = (Throwable) obj;
                Objects.requireNonNull(billingPresenter);
                // The error is only printed, and the loading state is turned off so the premium
                // screen is not left waiting.
                error.printStackTrace();
                ((PremiumFeatureActivity) billingPresenter.view).setLoading(false);
                return;
            case 4:
                SettingsPresenter profilePresenter = (SettingsPresenter) this.value;
                List list = (List) obj;
                Objects.requireNonNull(profilePresenter);
                // An empty blocked list shows a message dialog; a non-empty one opens
                // BlockedContactActivity.
                boolean empty = list.isEmpty();
                BaseSettingsActivity settingsActivity = (BaseSettingsActivity) profilePresenter.view;
                if (empty) {
                    Dialog dialog = settingsActivity.dialog;
                    // No second dialog is built while one is already showing; the activity's
                    // dialog field holds the current one.
                    if (dialog == null || !dialog.isShowing()) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(settingsActivity);
                        builder.customView(com.telvomex.garage.nian.R.layout.dialog_generic_message, false);
                        // A non-cancelable dialog is not dismissed by back or an outside tap,
                        // which leaves the OK button, handled by ViewClickListener kind 6.
                        builder.cancelable(false);
                        (settingsActivity.dialog = builder.build()).findViewById(com.telvomex.garage.nian.R.id.button_ok)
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
                Intrinsics.checkNotNullParameter(avatarPresenter, "this$0");
                // Only NetworkExceptions are shown on the photo screen, posted to its handler, and
                // every error is logged.
                if (th instanceof NetworkExceptions) {
                    NetworkAwareActivity photoActivity = (ProfilePhotoActivity) avatarPresenter.view;
                    NetworkExceptions exceptions = (NetworkExceptions) th;
                    photoActivity.handler.post(new ErrorRunnable(photoActivity, exceptions, 1));
                }
                Timber.e(th);
                return;
            default:
                // All remaining types treat value as the VerificationActivity and show the error
                // there.
                VerificationActivity verificationActivity = (VerificationActivity) this.value;
                Throwable th2 = (Throwable) obj;
                Pattern pattern = VerificationActivity.CODE_PATTERN;
                verificationActivity.showError(th2);
                return;
        }
    }

    @Override
    public Object then(Task<Bundle> task) throws IOException {
        Objects.requireNonNull(this.value);
        // getResult with IOException.class rethrows an IOException failure of the task as is; a
        // null bundle is reported as SERVICE_NOT_AVAILABLE.
        BaseBundle baseBundle = (Bundle) task.getResult(IOException.class);
        if (baseBundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // registration_id wins, then unregistered; either value is the result. Otherwise "RST"
        // becomes INSTANCE_ID_RESET, any other error text becomes the exception message, and a
        // bundle with none of the keys is logged and reported as SERVICE_NOT_AVAILABLE.
        String string = baseBundle.getString("registration_id");
        if (string == null) {
            string = baseBundle.getString("unregistered");
            if (string == null) {
                String error = baseBundle.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                } else if (error != null) {
                    throw new IOException(error);
                } else {
                    Log.w("FirebaseMessaging", "Unexpected response: " + baseBundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
        }
        return string;
    }
}

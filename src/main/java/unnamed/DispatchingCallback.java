package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.base.Optional;
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * One object serves many callback interfaces. Each method casts owner to a different type, and
 * kind picks the branch where one interface serves several owners. Pairing a kind with the wrong
 * owner throws ClassCastException.
 */
public final class DispatchingCallback implements Consumer, Observer, MaterialDialog.SingleButtonCallback, CheckableFloatingActionButton.OnCheckedChangeListener, LiteMapView.MapLoadedListener, Function, Predicate, OnSuccessListener, DataLoader.Listener, BiFunction {
    public final int kind;

    public final Object owner;

    @Override
    public final void onCheckedChanged(boolean z) {
        LocationToggleHost host = (LocationToggleHost) this.owner;
        host.isGroupChat = z;
        // Turning the switch on only shows the permission dialog when location permission is
        // missing. Only turning it off updates sharing through the presenter.
        if (z) {
            if (!PermissionUtils.hasPermissions(host, host.locationPermissionListener)) {
                MaterialDialog dialog = DialogFactory.createPermissionDialog(host);
                dialog.getView().findViewById(com.telvomex.garage.nian.R.id.dialog_dismiss_button).setOnClickListener(new PermissionDialogAction(host, dialog, 1));
                dialog.setOnDismissListener(new PermissionDialogDismissAction(host, 1));
                dialog.show();
                return;
            }
            return;
        }
        host.presenter.updateSharing(z, host.isLocked);
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        Context context = (InviteMemberVideoActivity) this.owner;
        int i = InviteMemberVideoActivity.RECORD_REQUEST_CODE;
        // Opens this app's page in system settings, identified by a package URI.
        Uri fromParts = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(fromParts);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        context.startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public final void accept(Object obj) {
        ((ItemListPresenter) this.owner).showItems((List) obj);
    }

    /**
     * Kind 1: the work states observed for the host are passed on to the subject.
     */
    @Override
    public final void onChanged(Object obj) {
        ((BehaviorSubject) this.owner).onNext(obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only success matters here, since the result is Void. The activity becomes the OTP
        // receiver's listener.
        VerificationActivity n = (VerificationActivity) this.owner;
        Void v = (Void) obj;
        Pattern pattern = VerificationActivity.CODE_PATTERN;
        Objects.requireNonNull(n);
        Timber.d("OTP started");
        n.otpReceiver.listener = n;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 6 keeps contacts whose normalized identifier is among the selected ids. Any other
        // kind matches an option against the current selection by name, ignoring case.
        switch (this.kind) {
            case 6:
                ContactFilter n = (ContactFilter) this.owner;
                Contact contact = (Contact) obj;
                LogTag tag = ContactFilter.TAG;
                Objects.requireNonNull(n);
                String b = AccountHelper.normalize(contact.getIdentifier());
                if (!n.selectedIds.contains(b)) {
                    return false;
                }
                return true;
            default:
                OptionsDialog.OptionAdapter n2 = (OptionsDialog.OptionAdapter) this.owner;
                Option option = (Option) obj;
                Objects.requireNonNull(n2);
                Option selected = n2.outer.state.selected;
                return option.name().equalsIgnoreCase(selected != null ? selected.name() : "");
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ConversationListPresenter n = (ConversationListPresenter) this.owner;
                List<RawContact> list = (List) obj;
                Objects.requireNonNull(n);
                ArrayList arrayList = new ArrayList();
                for (final RawContact conversation : list) {
                    arrayList.add(Observable.combineLatest(n.messageRepository.observeLatest(conversation.getId()), n.memberRepository.observeMembers(conversation.getId()), new ConversationCombiner(n, conversation, 1)));
                }
                ListCombiner combiner = ListCombiner.INSTANCE;
                // With no conversations the combination is empty, so a source emitting an empty
                // list is passed as the fallback.
                return Observable.combineLatest(arrayList, combiner).switchIfEmpty(Observable.just(new ArrayList<>()));
            default:
                MemberLookup n2 = (MemberLookup) this.owner;
                RawContact conversation = (RawContact) obj;
                Objects.requireNonNull(n2);
                MemberStore daoMemberStore = MemberStore.getInstance(conversation);
                return daoMemberStore.findByName(n2.currentUser.id());
        }
    }

    public final void updateProgress(long total, long loaded) {
        ProgressSource.Listener listener = ((ProgressRequestBody) this.owner).listener;
        if (listener != null) {
            float percent = -1.0f;
            // The percent stays -1 when the total is unknown (-1) or zero, which also avoids
            // dividing by zero. For example, 512 of 2048 bytes gives 25.0.
            if (total != -1 && total != 0) {
                percent = (((float) loaded) * 100.0f) / ((float) total);
            }
            // Assumes every listener set on the request body is a DownloadJob.
            VideoDownloader.DownloadJob job = (VideoDownloader.DownloadJob) listener;
            job.progress.bytesDone = loaded;
            job.progress.percent = percent;
            // The handler gets a message only when the total changes, not on every progress
            // update.
            if (total != job.totalBytes) {
                job.totalBytes = total;
                Handler handler = job.handler;
                if (handler != null) {
                    // the total size is sent split into its high and low 32 bits
                    handler.obtainMessage(10, (int) (total >> 32), (int) total, job).sendToTarget();
                }
            }
        }
    }

    public DispatchingCallback(Object thiz, int i) {
        this.kind = i;
        this.owner = thiz;
    }

    @Override
    public final Object apply(Object o1, Object o2) {
        FriendCardPresenter n = (FriendCardPresenter) this.owner;
        RawContact conversation = (RawContact) o1;
        Integer num = (Integer) o2;

        n.conversation = conversation;
        // memberStore is replaced before the membership check below, so that check uses this
        // conversation.
        n.memberStore = MemberStore.getInstance(conversation);
        // All UI updates are posted through the handler. The conversation is returned unchanged.
        if (conversation.getStatus() == RawContact.StatusType.ARCHIVED) {
            n.handler.post(new SwitchRunnable2(n, 0));
        } else {
            Optional<Contact> optional = n.findContact();
            if (optional.isPresent()) {
                Contact contact = optional.get();
                n.handler.post(new ContactRunnable(n, contact, 0));
            }
        }


        if (n.memberStore.contains(n.currentUser.id())) {
            int intValue = num.intValue();
            n.handler.post(new CountRunnable(n, intValue, 1));
        }

        return conversation;
    }
}

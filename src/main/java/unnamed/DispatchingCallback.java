package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.base.Optional;
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;

import java.util.Objects;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.functions.BiFunction;
import timber.log.Timber;

/**
 * One object serves many callback interfaces. Each method casts owner to a different type, and
 * kind picks the branch where one interface serves several owners. Pairing a kind with the wrong
 * owner throws ClassCastException.
 * R8 had merged more lambdas here that nothing constructs, and they are not kept, as the classes
 * they need exist nowhere in this program: a location toggle (LocationToggleHost and its
 * permission dialog actions), a list consumer (ItemListPresenter), contact and option filters
 * (ContactFilter, OptionsDialog), conversation list mappers (ConversationCombiner, ListCombiner,
 * MemberLookup), a download progress listener (ProgressRequestBody, VideoDownloader); and a
 * datatransport event store lambda, whose store method this library version lacks.
 */
public final class DispatchingCallback implements MaterialDialog.SingleButtonCallback, LiteMapView.MapLoadedListener, OnSuccessListener, BiFunction {
    public final int kind;

    public final Object owner;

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

    public DispatchingCallback(Object thiz, int i) {
        this.kind = i;
        this.owner = thiz;
    }

    /**
     * Kind 5: FriendCardPresenter's conversation with its unseen count. The conversation is kept
     * and returned unchanged; the screen is updated on the main thread.
     */
    @Override
    public final Object apply(Object o1, Object o2) {
        FriendCardPresenter n = (FriendCardPresenter) this.owner;
        RawContact conversation = (RawContact) o1;
        Integer num = (Integer) o2;
        PrivateConversationActivity screen = (PrivateConversationActivity) n.view;

        n.conversation = conversation;
        // memberStore is replaced before the membership check below, so that check uses this
        // conversation.
        n.memberStore = MemberStore.getInstance(conversation);
        if (conversation.getStatus() == RawContact.StatusType.ARCHIVED) {
            // The friend's account is gone.
            n.handler.post(new SwitchRunnable2(n, 0));
        } else {
            Optional<ContactSummary> optional = n.findContact();
            if (optional.isPresent()) {
                String name = optional.get().getName();
                n.handler.post(() -> screen.setDisplayName(name));
            }
        }

        String userId = n.conversationStore.id();
        boolean member = false;
        for (ContactSummary summary : conversation.getMembers()) {
            if (summary.getUserId().equals(userId)) {
                member = true;
            }
        }
        if (member) {
            int unseen = num.intValue();
            n.handler.post(() -> screen.showUnwatchedBubble(unseen));
        }

        return conversation;
    }
}

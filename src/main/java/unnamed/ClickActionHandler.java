/*
 * Routes a click to one of several screens, chosen by the action number fixed at construction.
 * Action 0 asks the friend card screen to confirm a removal. Action 1 leaves the group card's
 * selected conversation in the background and closes its dialog. Action 3 forwards a message to
 * the selected targets, and action 4 hands the click to the group video screen's record handler.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.conversation.forwarding.ForwardMessageActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each action casts owner to a different activity type, so the action and owner passed in must
 * match or the click throws ClassCastException.
 * R8 had merged a conversation-screen action here too (kind 2) that nothing constructs; it is not
 * kept, as it calls members that exist nowhere in this program (the presenter's active session,
 * the binding's action button and state view).
 */
public final class ClickActionHandler implements View.OnClickListener
{
    public final int action;
    public final NetworkAwareActivity owner;

    @Override
    public final void onClick(final View view)
    {
        switch (action) {
            case 0: {
                final FriendCardActivity friendCardActivity = (FriendCardActivity)owner;
                Objects.requireNonNull(friendCardActivity);
                // The confirmation auto-dismisses, and only the positive button gets a callback: a
                // DispatchingCallback2 of kind 2 bound to the same activity.
                final MaterialDialog.Builder activityHolder = new MaterialDialog.Builder(friendCardActivity);
                activityHolder.autoDismiss(true);
                activityHolder.content(R.string.dialog_remove_confirmation);
                activityHolder.positiveText(R.string.action_remove);
                final MaterialDialog.Builder e = activityHolder.negativeText(R.string.action_cancel);
                e.onPositive(new DispatchingCallback2(friendCardActivity, 2));
                e.show();
                return;
            }
            case 1: {
                final GroupCardActivity groupCardActivity = (GroupCardActivity)owner;
                final GroupCardPresenter presenter = groupCardActivity.presenter;
                // Leaving happens only when a conversation is selected, but the dialog is
                // dismissed either way.
                if (presenter.selectedConversation.isPresent()) {
                    final RawContact con = presenter.selectedConversation.get();
                    // The leave call runs on the io scheduler and is observed on the main thread,
                    // so both LeaveConversationAction and the EventConsumer of kind 1, which
                    // handles errors, run on the main thread.
                    final Completable leaveConversation = presenter.groupSettings.leaveConversation(con).subscribeOn(Schedulers.io());
                    final LeaveConversationAction onComplete = new LeaveConversationAction(presenter, con);
                    final EventConsumer eventConsumer = new EventConsumer(presenter, 1);
                    leaveConversation.observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, eventConsumer);
                }
                groupCardActivity.dialog.dismiss();
                return;
            }
            case 3: {
                final ForwardMessageActivity forwardMessageActivity = (ForwardMessageActivity)owner;
                final int default_INDEX = ForwardMessageActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(forwardMessageActivity, "this$0");
                // With an empty selection the click does nothing, so forwardTo never receives an
                // empty list.
                if (!forwardMessageActivity.selectedItems.isEmpty()) {
                    forwardMessageActivity.getPresenter().forwardTo(forwardMessageActivity.selectedItems);
                }
                return;
            }
            case 4:
                ((GroupVideoActivity)owner).onRecordClick(view);
                return;
            // Any action other than 0, 1, 3 and 4 treats owner as a PremiumFeatureActivity.
            default:
                ((PremiumFeatureActivity)owner).dialog.dismiss();
                return;
        }
    }

    /**
     * The argument order is owner, then action, which is the reverse of the field order.
     */
    public ClickActionHandler(final NetworkAwareActivity owner, final int action) {
        this.action = action;
        this.owner = owner;
    }
}

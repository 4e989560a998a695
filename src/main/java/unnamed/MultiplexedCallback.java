package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.signup.VerificationActivity;

/**
 * Callbacks merged by kind; owner has the type its kind casts it to.
 * <ul>
 *   <li>1: remove listener of SelectMemberActivity's chosen strip: unchooses the member.
 *   <li>2: cancel of GroupVideoActivity's permission-denied dialog: the screen closes, as it cannot
 *   record without the permission.
 *   <li>4: OK of VerificationActivity's resend dialog: asks for a new code.
 * </ul>
 */
public final class MultiplexedCallback implements MaterialDialog.SingleButtonCallback, SelectedFriendViewHolder.OnRemoveListener {
    public final Object owner;
    public final int kind;

    public MultiplexedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onRemove(Contact member) {
        ((SelectMemberPresenter) owner).removeContact(member);
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        switch (kind) {
            case 2: {
                GroupVideoActivity activity = (GroupVideoActivity) owner;
                // The dialog does not dismiss itself (autoDismiss off).
                dialog.dismiss();
                activity.finish();
                return;
            }
            default:
                ((VerificationActivity) owner).requestPin();
                return;
        }
    }
}

package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Function;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;

/**
 * Lambdas merged by kind; owner has the type its kind casts it to.
 * <ul>
 *   <li>2: maps a private conversation of the ContactRepository to the friend in it (the member
 *   who is not the signed-in user), null when there is none.
 *   <li>3: OK of GroupVideoActivity's camera explanation: asks for the permissions again.
 * </ul>
 */
public final class ContactMapper implements Function<Object, Object>, MaterialDialog.SingleButtonCallback {
    public final Object owner;
    public final int kind;

    public ContactMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        ContactRepository repository = (ContactRepository) owner;
        String userId = repository.store.id();
        for (ContactSummary member : ((RawContact) value).getMembers()) {
            if (!member.getUserId().equals(userId)) {
                return member;
            }
        }
        return null;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        GroupVideoActivity activity = (GroupVideoActivity) owner;
        // The dialog does not dismiss itself (autoDismiss off).
        dialog.dismiss();
        PermissionHelper.checkCameraPermissions(activity, activity.permissionListener);
    }
}

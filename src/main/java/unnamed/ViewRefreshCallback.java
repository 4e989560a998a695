package unnamed;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Action;

/**
 * Completion of the invite-member flow, chosen by kind. Kind 1: the members were added, so the
 * screen closes with RESULT_OK (the member picker then closes too).
 */
public final class ViewRefreshCallback implements Action {
    public final InviteMemberView view;
    public final int kind;

    public ViewRefreshCallback(InviteMemberView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) view;
        if (kind == 1) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}

package unnamed;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Results handled on resume of InviteMemberVideoActivity, chosen by kind. Kind 1: the group's
 * current members; a group that has none left (the user was removed) closes the screen.
 */
public final class ResumeConsumer implements Consumer<Object> {
    public final InviteMemberPresenter presenter;
    public final int kind;

    public ResumeConsumer(InviteMemberPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        if (kind == 1 && ((List<?>) result).isEmpty()) {
            ((Activity) presenter.view).finish();
        }
    }
}

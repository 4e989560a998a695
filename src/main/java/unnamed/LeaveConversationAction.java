package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** The user has left the group: the card closes and tells its caller that the group changed. */
public final class LeaveConversationAction implements Action {
    public final GroupCardPresenter presenter;
    public final RawContact conversation;

    public LeaveConversationAction(GroupCardPresenter presenter, RawContact conversation) {
        this.presenter = presenter;
        this.conversation = conversation;
    }

    @Override
    public final void run() {
        presenter.view.finishWithResult(true);
    }
}

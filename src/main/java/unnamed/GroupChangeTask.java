package unnamed;

import io.reactivex.rxjava3.functions.Action;

/**
 * Renames the presenter's group; run off the main thread through Completable.fromAction.
 */
public final class GroupChangeTask implements Action {
    public final GroupCardPresenter presenter;
    public final String groupName;

    public GroupChangeTask(GroupCardPresenter presenter, String groupName) {
        this.presenter = presenter;
        this.groupName = groupName;
    }

    @Override
    public final void run() {
        presenter.groupSettings.renameGroup(presenter.conversationId, groupName).blockingAwait();
    }
}

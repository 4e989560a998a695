package unnamed;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter callbacks by kind: 1 (Consumer) the fetched group to RenameGroupPresenter; 2 (Action)
 * the group card's join is done, so the group is fetched again and the card follows its new state.
 */
public final class PresenterAction implements Action, Consumer<Object> {
    public final Object presenter;
    public final int kind;

    public PresenterAction(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        ((RenameGroupPresenter) presenter).showGroup((RawContact) value);
    }

    @Override
    public final void run() {
        GroupCardPresenter cardPresenter = (GroupCardPresenter) presenter;
        cardPresenter.groupSettings.refreshConversation(cardPresenter.conversationId)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
    }
}

package unnamed;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

/** Kind 0: the group card's join failed; the card stays as it was and the failure is logged. */
public final class PresenterConsumer implements Consumer<Throwable> {
    public final Object presenter;
    public final int kind;

    public PresenterConsumer(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        Timber.e(error, "Joining group %s failed", ((GroupCardPresenter) presenter).conversationId);
    }
}

package unnamed;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

/**
 * Step chained after the add-members call, chosen by kind. Kind 1 clears the picker's stored
 * participants and the submitting flag.
 */
public final class PresenterMapper implements CompletableSource {
    public final InviteMemberPresenter presenter;
    public final int kind;

    public PresenterMapper(InviteMemberPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void subscribe(CompletableObserver observer) {
        observer.onSubscribe(io.reactivex.rxjava3.disposables.Disposable.empty());
        if (kind == 1) {
            presenter.preferences.sharedPreferences.edit().remove("participants").apply();
        }
        presenter.isSubmitting = false;
        observer.onComplete();
    }
}

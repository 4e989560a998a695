package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.flowables.ConnectableFlowable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Consumer of FriendCardPresenter's combined conversation/unseen-count stream, chosen by kind.
 * Kind 0: the combiner has already applied the conversation; on the first value the friend list
 * and the lifecycle events start too, held in the presenter's disposables.
 */
public final class sl2 implements Consumer<Object> {
    public final FriendCardPresenter presenter;
    public final ConnectableFlowable<?> published;
    public final Observable<List<FriendItem>> shared;
    public final int kind;
    public boolean started;

    public sl2(FriendCardPresenter presenter, ConnectableFlowable<?> published, Observable<List<FriendItem>> shared,
            int kind) {
        this.presenter = presenter;
        this.published = published;
        this.shared = shared;
        this.kind = kind;
    }

    @Override
    public final void accept(Object conversation) {
        if (kind == 0 && !started) {
            started = true;
            presenter.disposables.add(shared.subscribe());
            presenter.disposables.add(published.connect());
        }
    }
}

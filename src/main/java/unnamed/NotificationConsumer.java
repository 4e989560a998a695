package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the count of pending in-app notifications for the avatar grid's presenter (kind 0): while
 * any are pending, the grid's plus icon gets its dot (on the UI thread).
 */
public final class NotificationConsumer implements Consumer<Integer> {
    public final ConversationListPresenter presenter;
    public final int kind;

    public NotificationConsumer(ConversationListPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Integer count) {
        if (count > 0) {
            this.presenter.activity.runOnUiThread(new SwitchRunnable(this.presenter.activity, 0));
        }
    }
}

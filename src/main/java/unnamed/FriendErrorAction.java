package unnamed;

import io.reactivex.rxjava3.functions.BiConsumer;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;

/**
 * Result of a friend-card load, chosen by kind; kind 0 is the friendship load: an error shows the
 * error, a result sets the buttons.
 */
public final class FriendErrorAction implements BiConsumer<Object, Throwable> {
    public final FriendCardView view;
    public final int kind;

    public FriendErrorAction(FriendCardView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result, Throwable error) {
        if (error != null) {
            view.showError();
            return;
        }
        switch (kind) {
            case 0:
                // The view is the card activity; its view model keeps the state for the result.
                ((FriendCardActivity) view).viewModel.onFriendship(Boolean.TRUE.equals(result));
                return;
            default:
                view.showError();
        }
    }
}

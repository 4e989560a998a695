package unnamed;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Load results handed to a presenter, by kind: 0 the blocked contacts to BlockedContactPresenter,
 * 1 the friend's conversation to FriendCardPresenter2.
 */
public final class PresenterCallback implements Consumer<Object> {
    public final Object presenter;
    public final int kind;

    public PresenterCallback(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                ((BlockedContactPresenter) presenter).showBlockedContacts((List<FriendItem>) value);
                return;
            default:
                ((FriendCardPresenter2) presenter).onContactLoaded((RawContact) value);
                return;
        }
    }
}

package unnamed;

/**
 * View of the friend card (FriendCardActivity), driven by FriendCardPresenter2.
 */
public interface FriendCardView {
    /** true: the contact is a friend (remove shown), false: not yet (add shown). */
    void updateButtons(boolean friend);

    void showError();

    void finishWithResult();
}

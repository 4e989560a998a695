package unnamed;

/**
 * View of the friend card (FriendCardActivity), driven by FriendCardPresenter2.
 */
public interface FriendCardView {
    /** true: the contact is a friend (remove shown), false: not yet (add shown). */
    void updateButtons(boolean friend);

    void showError();

    void finishWithResult();

    /** Name, number and avatar of the card's contact. */
    void showContact(ContactSummary member);

    /** Videos exchanged in the conversation. */
    void setVideoCount(int count);

    /** An action needs the contact, which is not loaded (or no longer there). */
    void onFriendMissing();
}

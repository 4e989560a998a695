package unnamed;

/** A screen's presenter that can open a contact's card. */
public interface ContactPresenter {
    void showContact(String contactId);
}

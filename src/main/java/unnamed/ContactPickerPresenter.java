package unnamed;

/**
 * One row of a friend picker: its contact and where a tap on it goes (ClickRouter kind 5 hands the
 * contact to the listener's presenter).
 */
public final class ContactPickerPresenter {
    public final Contact contact;
    public final Listener listener;

    public ContactPickerPresenter(Contact contact, Listener listener) {
        this.contact = contact;
        this.listener = listener;
    }

    /**
     * The picker's tap listener (a ProcessingFunction of kind 1 or 2); ClickRouter dispatches on its
     * kind.
     */
    public interface Listener {
    }
}

package unnamed;

/** The delete-account screen as its presenters see it (AccountDeleteActivity). */
public interface AccountDeleteView {
}

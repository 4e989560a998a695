package unnamed;

/** The delete-account confirm screen as its presenter sees it (AccountDeleteConfirmActivity). */
public interface AccountDeleteConfirmView {
}

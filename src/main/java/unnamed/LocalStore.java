package unnamed;

/** The rename-user screen as its presenter (ServiceBundle) sees it (RenameUserActivity). */
public interface LocalStore {
}

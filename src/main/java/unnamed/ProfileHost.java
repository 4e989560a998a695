package unnamed;

/** The profile screen as ProfileScreenPresenter sees it (ProfileActivity). */
public interface ProfileHost {
}

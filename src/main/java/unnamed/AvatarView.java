package unnamed;

/** The profile photo screen as AvatarPresenter sees it (ProfilePhotoActivity). */
public interface AvatarView {
}

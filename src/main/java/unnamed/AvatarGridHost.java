package unnamed;

/**
 * What the avatar grid's dialogs (the privacy policy update) report back to: the grid's
 * presenter, ConversationListPresenter, which implements it.
 */
public interface AvatarGridHost {
}

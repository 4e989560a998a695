package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Presenter of the blocked contacts screen: the blocked contacts come from the repository while
 * the screen is resumed (disposable holds that subscription) and go to the view.
 */
public final class BlockedContactPresenter {
    public final BlockedContactView view;
    public final FriendRepository repository;
    public final ConversationRepository conversationRepository;
    public final ConversationStore conversationStore;
    public final SettingsStorage settingsStorage;
    public Disposable disposable;

    public BlockedContactPresenter(BlockedContactView view, FriendRepository repository,
            ConversationRepository conversationRepository, ConversationStore conversationStore,
            SettingsStorage settingsStorage) {
        this.view = view;
        this.repository = repository;
        this.conversationRepository = conversationRepository;
        this.conversationStore = conversationStore;
        this.settingsStorage = settingsStorage;
    }

    public void showBlockedContacts(List<FriendItem> items) {
        view.showBlockedContacts(items);
    }
}

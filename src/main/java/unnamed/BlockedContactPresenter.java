package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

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

    /** Unblock (the holder's button): the backend unblocks the conversation, then the list is loaded again. */
    public final void unblock(FriendItem item) {
        disposable.dispose();
        disposable = conversationRepository.blockConversation(item.getConversationId(), false)
                .andThen(repository.loadBlockedContacts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBlockedContacts, Timber::e);
    }
}

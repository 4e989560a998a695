package unnamed;

import com.telvomex.garage.touch.remote.json.ParticipantJson;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.Objects;

/**
 * Click listener of a contact row in the friend pickers: ClickRouter (kind 5) hands the contact to
 * processor, a SelectMemberPresenter for kind 1 and a GroupFriendsPresenter for kind 2. As a
 * Predicate, processor must be a VideoRepository2.
 * <p>
 * R8 had merged further lambdas into this class that are left out: a login-sync step, a poke list
 * check, a list-through-handler mapper, a preferences action and a token-failure watcher need app
 * classes that exist nowhere (ConversationKind, PokeCallback, ItemLoader, PreferenceOwner,
 * TokenErrorWatcher, SyncStatus), and the transport-runtime cursor reader calls a library
 * internal.
 */
public final class ProcessingFunction implements ContactPickerPresenter.Listener, Predicate {
    public final int kind;
    public final Object processor;

    @Override
    public final boolean test(final Object value) {
        VideoRepository2 repository = (VideoRepository2) this.processor;
        ParticipantJson json = (ParticipantJson) value;
        Objects.requireNonNull(repository);
        // True for participants other than the current user with status exactly "LEFT"; ids
        // compare case-insensitively, status case-sensitively.
        return !json.userId.equalsIgnoreCase(repository.conversationStore.id()) && json.status.equals("LEFT");
    }

    public ProcessingFunction(final Object processor, final int kind) {
        this.kind = kind;
        this.processor = processor;
    }
}

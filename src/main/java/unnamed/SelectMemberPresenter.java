package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of SelectMemberActivity: the friends who are not yet members of the group, and those
 * chosen to be added. The chosen numbers are kept under "participants", where the invite video
 * screen after this one reads them.
 */
public final class SelectMemberPresenter extends ContactRepository {
    public final SelectMemberView view;
    public final EventLogger eventLogger;
    /** The group the members are added to. */
    public final String conversationId;
    public final ConversationRepository conversationRepository;
    public final PreferenceStore preferences;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SelectMemberPresenter(SelectMemberView view, EventLogger eventLogger, String conversationId,
            ConversationRepository conversationRepository, ConversationStore store) {
        this.view = view;
        this.eventLogger = eventLogger;
        this.conversationId = conversationId;
        this.conversationRepository = conversationRepository;
        this.store = store;
        this.preferences = new PreferenceStore((Context) view);
    }

    /** Starts from the numbers chosen before, which stay until the members are added. */
    public final void init() {
        selectedNames = new ArrayList<>(preferences.getGroupMembers());
    }

    /** Follows the friends and the group's members while the screen is in the foreground. */
    public final void start() {
        disposables.add(Observable.combineLatest(conversationRepository.getConversations(),
                conversationRepository.observeConversation(conversationId), this::friendsOutsideGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFriends, Timber::e));
    }

    public final void stop() {
        disposables.clear();
    }

    /** A tap on a friend chooses or unchooses them. */
    public final void handle(Contact contact) {
        String number = AccountHelper.formatInternational(contact.getPhone());
        if (!selectedNames.remove(number)) {
            selectedNames.add(number);
        }
        selectionChanged();
    }

    /** A tap on a chosen friend in the strip above the list unchooses them. */
    public final void removeContact(Contact contact) {
        selectedNames.remove(AccountHelper.formatInternational(contact.getPhone()));
        selectionChanged();
    }

    public final void selectionChanged() {
        preferences.saveGroupMembers(selectedNames);
        view.setFriends(getContacts());
        view.setSelectedFriends(getSelectedContacts());
    }

    /** The friends (the other member of each private conversation) who are not in the group. */
    public final List<Contact> friendsOutsideGroup(List<RawContact> conversations, RawContact group) {
        Set<String> memberIds = new HashSet<>();
        for (ContactSummary member : group.getMembers()) {
            memberIds.add(member.getUserId());
        }
        List<Contact> friends = new ArrayList<>();
        for (ContactSummary friend : toSummaries(conversations)) {
            if (friend != null && friend.phoneNumber() != null && !memberIds.contains(friend.getUserId())) {
                friends.add(createContact(friend.phoneNumber(), friend.getAvatarUri(), friend.getName(),
                        Collections.emptyList()));
            }
        }
        setContacts(friends);
        return friends;
    }

    /** With no friend left to add, the got-it dialog says so. */
    public final void showFriends(List<Contact> friends) {
        view.setFriends(getContacts());
        view.setSelectedFriends(getSelectedContacts());
        if (friends.isEmpty()) {
            view.showGotItDialog();
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.telvomex.garage.touch.creategroup.givename.GroupNameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of GroupFriendsActivity, the first create-group step: the user's friends and those
 * chosen for the new group. The chosen numbers are kept under "participants" for the name and
 * video steps.
 */
public final class GroupFriendsPresenter extends ContactRepository {
    public final GroupFriendsView view;
    public final ConversationRepository conversationRepository;
    /** The group in progress. */
    public final PreferenceStore preferences;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public GroupFriendsPresenter(GroupFriendsView view, ConversationRepository conversationRepository,
            GroupCache groupCache, ConversationStore store) {
        this.view = view;
        this.conversationRepository = conversationRepository;
        this.preferences = new PreferenceStore(groupCache.context);
        this.store = store;
    }

    /** Starts from the numbers chosen before, so coming back from the name step keeps them. */
    public final void init() {
        selectedNames = new ArrayList<>(preferences.getGroupMembers());
    }

    public final void resume() {
        disposables.add(conversationRepository.getConversations()
                .map(this::friends)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friends -> selectionChanged(), Timber::e));
    }

    public final void pause() {
        disposables.clear();
    }

    /** A tap on a friend chooses or unchooses them. */
    public final void handle(Contact contact) {
        String number = AccountHelper.formatInternational(contact.getPhone());
        if (!selectedNames.remove(number)) {
            selectedNames.add(number);
        }
        preferences.saveGroupMembers(selectedNames);
        selectionChanged();
    }

    /** A tap on a chosen friend in the strip above the list unchooses them. */
    public final void removeContact(Contact contact) {
        selectedNames.remove(AccountHelper.formatInternational(contact.getPhone()));
        preferences.saveGroupMembers(selectedNames);
        selectionChanged();
    }

    /** Goes on to naming the group once two friends are chosen, as the name step needs. */
    public final void next() {
        if (selectedNames.size() < 2) {
            return;
        }
        preferences.saveGroupMembers(selectedNames);
        Activity activity = (Activity) view;
        activity.startActivity(new Intent(activity, GroupNameActivity.class));
    }

    public final void selectionChanged() {
        view.setFriends(getContacts());
        view.setSelectedFriends(getSelectedContacts());
        view.updateNextButton(selectedNames.size() >= 2);
    }

    /** The friends: the other member of each private conversation that has a phone number. */
    public final List<Contact> friends(List<RawContact> conversations) {
        List<Contact> friends = new ArrayList<>();
        for (ContactSummary friend : toSummaries(conversations)) {
            if (friend != null && friend.phoneNumber() != null) {
                friends.add(createContact(friend.phoneNumber(), friend.getAvatarUri(), friend.getName(),
                        Collections.emptyList()));
            }
        }
        setContacts(friends);
        return friends;
    }
}

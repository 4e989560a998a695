package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * View model of GroupNameActivity: shows the friends chosen for the new group (their numbers are
 * kept in the group cache) and lets the user drop some before naming the group.
 */
public final class GroupNameViewModel {
    public final GroupNameView view;
    public final FriendRepository source;
    public final ConversationRepository conversationRepository;
    /** Draft of the new group: chosen numbers and the name typed so far (preferences). */
    public final PreferenceStore storage;
    public final PreferenceStore selectionStore;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Chosen numbers, in international format. */
    public List<String> selectedNumbers = new ArrayList<>();
    public ImmutableList<Contact> selectedContacts = ImmutableList.of();

    public GroupNameViewModel(GroupNameView view, FriendRepository friendRepository,
            ConversationRepository conversationRepository, GroupCache contactGroup) {
        this.view = view;
        this.source = friendRepository;
        this.conversationRepository = conversationRepository;
        this.storage = new PreferenceStore(contactGroup.context);
        this.selectionStore = this.storage;
    }

    /**
     * Reloads the chosen numbers, then shows the friends that carry them. They are picked from the
     * friends (the private conversations), as in the step before: a friend need not be in the
     * address book.
     */
    public final void load() {
        selectedNumbers = new ArrayList<>(storage.getGroupMembers());
        disposables.add(conversationRepository.getConversations()
                .map(conversations -> FluentIterable.from(friends(conversations)).filter(new DispatchingCallback2(this, 5)::test).toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selected -> {
                    selectedContacts = selected;
                    view.showSelectedFriends(selected);
                }));
    }

    /** The members with a phone number of the private conversations (the user's own number is never chosen). */
    public final List<Contact> friends(List<RawContact> conversations) {
        List<Contact> friends = new ArrayList<>();
        for (RawContact conversation : FluentIterable.from(conversations).filter(AvatarFilters.FILTER)) {
            for (ContactSummary member : conversation.getMembers()) {
                if (member.phoneNumber() != null) {
                    friends.add(new AutoValueContact(member.getAvatarUri(), true, false, member.getName(), member.phoneNumber()));
                }
            }
        }
        return friends;
    }
}

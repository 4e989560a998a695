package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of FriendActivity: loads the friends (their conversations) into list entries, filters
 * them by a search query, and adds or invites the entry whose action button was pressed.
 */
public final class FriendsPresenter {
    public final FriendsView view;
    public final FriendRepository friendRepository;
    public final ConversationRepository conversationRepository;
    public final InAppNotifications mediaHelper;
    public final AppEventBus eventBus;
    public final SettingsStorage settingsStorage;
    /** Replaced by FriendActivity on every start, disposed on stop. */
    public CompositeDisposable disposables;
    public List<ListEntry> entries = new ArrayList<>();
    public String query;
    public boolean includeSelf = true;

    public FriendsPresenter(FriendsView view, FriendRepository friendRepository,
            ConversationRepository conversationRepository, InAppNotifications mediaHelper, AppEventBus eventBus,
            SettingsStorage settingsStorage) {
        this.view = view;
        this.friendRepository = friendRepository;
        this.conversationRepository = conversationRepository;
        this.mediaHelper = mediaHelper;
        this.eventBus = eventBus;
        this.settingsStorage = settingsStorage;
    }

    /**
     * includeSelf false (sign-up) leaves out the user's own conversation, the one with no other
     * participant.
     */
    public final void loadContacts(boolean includeSelf) {
        this.includeSelf = includeSelf;
        String ownId = conversationRepository.identityStorage.id();
        disposables.add(Observable.combineLatest(friendRepository.getContacts(), friendRepository.query(),
                (conversations, contacts) -> toEntries(conversations, contacts, includeSelf, ownId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    entries = items;
                    showFiltered();
                }, error -> view.showGotItDialog(error.getMessage())));
    }

    /**
     * A null query shows every entry. The caller has cleared the running work, so the list is
     * loaded again and shown filtered.
     */
    public final void search(String query) {
        this.query = query;
        loadContacts(includeSelf);
    }

    /**
     * Action button of a row: contacts (type 2) are invited, groups (5) joined, requests (1) accepted. The
     * contact list is a live query, so the change arrives through loadContacts' subscription (an
     * invite stores the new conversation by syncing the conversations).
     */
    public final void onAction(ConversationState2 item) {
        int type = item.getType();
        if (type == 5) {
            // A group the user is invited to: the user joins it.
            disposables.add(conversationRepository.joinGroup(item.getConversationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showFiltered, error -> view.showGotItDialog(error.getMessage())));
        } else if (type == 2) {
            disposables.add(friendRepository.inviteContacts(item)
                    .flatMapCompletable(result -> conversationRepository.syncConversations())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showFiltered, error -> view.showGotItDialog(error.getMessage())));
        } else {
            disposables.add(friendRepository.addContact(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showFiltered, error -> view.showGotItDialog(error.getMessage())));
        }
    }

    public final void showFiltered() {
        if (query == null) {
            view.showItems(entries);
            return;
        }
        String needle = query.toLowerCase(Locale.getDefault());
        List<ListEntry> matching = new ArrayList<>();
        for (ListEntry entry : entries) {
            if (entry instanceof ConversationState2
                    && ((ConversationState2) entry).getName().toLowerCase(Locale.getDefault()).contains(needle)) {
                matching.add(entry);
            }
        }
        view.showItems(matching);
    }

    /**
     * The conversations, then the address-book contacts whose number is in none of them (type 2:
     * they can be invited). A one-on-one row carries the other member's number; its type is
     * oneOnOneType's.
     */
    public static List<ListEntry> toEntries(List<RawContact> conversations, List<Contact> contacts,
            boolean includeSelf, String ownId) {
        List<ListEntry> items = new ArrayList<>();
        Set<String> numbers = new HashSet<>();
        for (RawContact conversation : conversations) {
            ContactSummary other = null;
            for (ContactSummary member : conversation.participants()) {
                if (member.phoneNumber() != null) {
                    numbers.add(AccountHelper.formatInternational(member.phoneNumber()));
                }
                if (!conversation.isGroup() && !member.userId().equals(ownId)) {
                    other = member;
                }
            }
            if (!includeSelf && conversation.participants().size() <= 1) {
                continue;
            }
            FriendListItem.Builder builder = (FriendListItem.Builder) ConversationState2.builder();
            builder.setName(conversation.name() == null ? "" : conversation.name());
            builder.conversationItem = conversation;
            builder.conversationId = conversation.id();
            builder.setAvatar(Uri.EMPTY);
            if (other != null && other.phoneNumber() != null) {
                // The number Add accepts the invite of, and the row's second line.
                builder.phone = other.phoneNumber();
                builder.setFormattedPhone(AccountHelper.formatInternational(other.phoneNumber()));
            }
            builder.type = conversation.isGroup() ? 5 : oneOnOneType(conversation, ownId);
            builder.videoCount = (long) conversation.unwatchedVideosCount();
            builder.pokeCount = conversation.hasUnviewedPokes() ? 1L : 0L;
            if (conversation.updatedAt() != null) {
                builder.lastActivityTime = conversation.updatedAt();
            }
            items.add(builder.build());
        }
        for (Contact contact : contacts) {
            String formattedPhone = AccountHelper.formatInternational(contact.phone());
            if (!numbers.add(formattedPhone)) {
                continue;
            }
            FriendListItem.Builder builder = (FriendListItem.Builder) ConversationState2.builder();
            builder.setName(contact.name() == null ? "" : contact.name());
            builder.setAvatar(contact.photoUri() == null ? Uri.EMPTY : contact.photoUri());
            builder.phone = contact.phone();
            builder.setFormattedPhone(formattedPhone);
            builder.type = 2;
            items.add(builder.build());
        }
        return items;
    }

    /**
     * The row types of FriendAdapter: 4 blocked; 1 a request to the user (Add accepts it); 3 the
     * user's invite, waiting for the other member; 6 a friend, both accepted.
     */
    public static int oneOnOneType(RawContact conversation, String ownId) {
        RawContact.State state = conversation.getState();
        if (state == RawContact.State.BLOCKED || state == RawContact.State.TOBEBLOCKED) {
            return 4;
        }
        boolean ownAccepted = false;
        boolean otherAccepted = false;
        for (ContactSummary member : conversation.participants()) {
            // ContactSummary.status() is the invite status' ordinal + 1.
            boolean accepted = member.status() == InviteStatus.ACCEPTED.ordinal() + 1;
            if (member.userId().equals(ownId)) {
                ownAccepted = accepted;
            } else {
                otherAccepted = accepted;
            }
        }
        return !ownAccepted ? 1 : otherAccepted ? 6 : 3;
    }
}

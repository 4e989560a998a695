package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.ContactApi;
import com.telvomex.garage.touch.remote.json.AcceptInvite;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.ContactsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

/**
 * FriendRepository backed by local DAOs, the Room database and ContactApi.
 */
public final class ContactRepository2 implements FriendRepository {

    public LocalRoomDatabase database;

    public ConversationDao conversationDao;

    public ParticipantDao participantDao;

    public ContactSource source;

    public final ConversationDao preferences;

    public MessageDao cache;

    public final ContactApi contactApi;

    public final ProfileRepository appContext;

    public final ConversationStore conversationStore;

    public final ConversationMapper sorter;

    public ConversationRepository conversationRepository;

    public final SettingsStorage scheduler;

    public final AppExecutors executor;

    public ContactRepository2(
            ContactSource source,
            ConversationDao preferences,
            LocalRoomDatabase database,
            ConversationDao conversationDao,
            ParticipantDao participantDao,
            MessageDao cache,
            ContactApi contactApi,
            ProfileRepository appContext,
            ConversationStore conversationStore,
            ConversationMapper sorter,
            ConversationRepository conversationRepository,
            SettingsStorage scheduler,
            AppExecutors executor) {
        this.source = source;
        this.preferences = preferences;
        this.database = database;
        this.conversationDao = conversationDao;
        this.participantDao = participantDao;
        this.cache = cache;
        this.contactApi = contactApi;
        this.appContext = appContext;
        this.conversationStore = conversationStore;
        this.sorter = sorter;
        this.conversationRepository = conversationRepository;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    /**
     * Adds the entry as a friend by accepting its invite. When the state carries no phone number,
     * a completed Completable is returned and nothing is sent.
     */
    @Override
    public final Completable addContact(ConversationState2 conversationState) {
        String conversationId = conversationState.getConversationId();
        PhoneNumber phoneNumber = conversationState.getPhone();
        return phoneNumber == null
                ? Completable.complete()
                : Completable.defer(() -> acceptInvite(phoneNumber, conversationId));
    }

    /**
     * Blocks the calling thread until the first list arrives, using the same mapping as
     * getContacts. An emitted error is rethrown, and finishing without a value throws
     * NoSuchElementException.
     */
    @Override
    public final List<RawContact> getContactsBlocking() {
        return getContacts().blockingFirst();
    }

    @Override
    public final Completable acceptInvite(PhoneNumber phoneNumber, String conversationId) {
        // Only completion is exposed; the number is sent in international format.
        AcceptInvite acceptInvite = new AcceptInvite(AccountHelper.formatInternational(phoneNumber));
        Single<ResponseBody> request = contactApi.acceptContact(acceptInvite);
        // Fails fast if the API returns no request.
        Objects.requireNonNull(request);
        Completable accepted = request.ignoreElement().hide();
        // The conversation is fetched again, so the stored membership shows the acceptance.
        return conversationId == null ? accepted : accepted.andThen(conversationRepository.refreshConversation(conversationId));
    }

    @Override
    public final Single<ContactsResult> inviteContacts(ConversationState2 conversationCriteria) {
        // Always sends a list holding exactly the one number taken from getFormattedPhone().
        String mobileNumber = conversationCriteria.getFormattedPhone();
        List<String> numbers = new ArrayList<>();
        numbers.add(mobileNumber);
        AddNumbersJson addNumbersJson = new AddNumbersJson(numbers, true);
        return contactApi.inviteContacts(addNumbersJson);
    }

    @Override
    public final Observable<List<RawContact>> getContacts() {
        return conversationRepository.getConversations();
    }

    @Override
    public final void sendMessage(String screenName, String userId) {
        // The whole rename runs inside one database transaction.
        database.runInTransaction(new TaskRunnable(this, userId, screenName, 0));
    }

    @Override
    public final void refreshContacts() {
        // Returns immediately; the refresh runs on the io executor.
        executor.io.execute(new DispatchRunnable5(this, 5));
    }

    @Override
    public final Completable loadContactsRecord() {
        // source.load() runs when this method is called, not when the Completable is subscribed.
        return Observable.just(source.load())
                .map(new MultiRoleCallback(this, 3))
                .flatMapCompletable(new SwitchDelegate(this, 6));
    }

    /** A contact renamed themself: their screen name changes in every conversation. */
    @Override
    public final void rename(String screenName, String userId) {
        sendMessage(screenName, userId);
    }

    /** Sends the address book's numbers, then refreshes the conversations (see loadContactsRecord). */
    @Override
    public final Completable syncFriends() {
        return loadContactsRecord();
    }

    /**
     * Reloads the address book at once on the io executor; the full sync calls this without
     * subscribing to the result.
     */
    @Override
    public final Completable syncFriendRequests() {
        refreshContacts();
        return Completable.complete();
    }

    /** The one-on-one conversations the user has blocked (or is blocking), one item per contact. */
    @Override
    public final Single<List<FriendItem>> loadBlockedContacts() {
        String ownId = conversationStore.id();
        return getContacts().firstOrError().map(conversations -> {
            List<FriendItem> items = new ArrayList<>();
            for (RawContact conversation : conversations) {
                RawContact.State state = conversation.getState();
                if (conversation.isGroup() || (state != RawContact.State.BLOCKED && state != RawContact.State.TOBEBLOCKED)) {
                    continue;
                }
                for (ContactSummary member : conversation.participants()) {
                    if (!member.userId().equals(ownId)) {
                        items.add(new BlockedListItem(conversation.name(), member.phoneNumber(), member.avatar(),
                                member.userId(), conversation.id()));
                    }
                }
            }
            return items;
        });
    }

    /**
     * True when the user has accepted the contact (invited them or accepted their invite); false
     * while the contact's invite waits for the user, and when the user is not a member.
     */
    @Override
    public final Single<Boolean> loadFriendship(String conversationId) {
        String ownId = conversationStore.id();
        return conversationDao.getConversation(conversationId).map(conversation -> {
            if (conversation.participants != null) {
                for (ParticipantEntity member : conversation.participants) {
                    if (member.userId.equals(ownId)) {
                        return member.inviteStatus == InviteStatus.ACCEPTED;
                    }
                }
            }
            return false;
        }).defaultIfEmpty(false);
    }

    /** The address book's contacts, none selected or highlighted. */
    @Override
    public final Observable<List<Contact>> query() {
        return Observable.fromCallable(source::load).map(entries -> {
            List<Contact> contacts = new ArrayList<>(entries.size());
            for (ContactSource.Entry entry : entries) {
                contacts.add(new AutoValueContact(entry.thumbnail, false, false, entry.displayName, entry.phoneNumber));
            }
            return contacts;
        });
    }
}

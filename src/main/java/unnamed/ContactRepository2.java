package unnamed;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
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
import io.reactivex.rxjava3.core.Scheduler;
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

    public final ConfigStore preferences;

    public ContactCache cache;

    public final ContactApi contactApi;

    public final AppContextHelper appContext;

    public final ConversationStore conversationStore;

    public final Sorter sorter;

    public ConversationRepository conversationRepository;

    public final Scheduler scheduler;

    public final AppExecutors executor;

    public ContactRepository2(
            ContactSource source,
            ConfigStore preferences,
            LocalRoomDatabase database,
            ConversationDao conversationDao,
            ParticipantDao participantDao,
            ContactCache cache,
            ContactApi contactApi,
            AppContextHelper appContext,
            ConversationStore conversationStore,
            Sorter sorter,
            ConversationRepository conversationRepository,
            Scheduler scheduler,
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
     * When the state carries no phone number, the shared EmptyCompletable is returned and no
     * AddContactAction is created.
     */
    /**
     * Adds the entry as a friend by accepting its invite. When the state carries no phone number,
     * a completed Completable is returned and nothing is sent.
     */
    @Override
    public final Completable addContact(ConversationState2 conversationState) {
        String conversationId = conversationState.label();
        PhoneNumber phoneNumber = conversationState.status();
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
        AcceptInvite acceptInvite = new AcceptInvite(PhoneNumberUtil.getInstance().format(phoneNumber,
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
        Single<ResponseBody> request = contactApi.acceptContact(acceptInvite);
        // Fails fast if the API returns no request.
        Objects.requireNonNull(request);
        return request.ignoreElement().hide();
    }

    @Override
    public final Single<ContactsResult> inviteContacts(ConversationState2 conversationCriteria) {
        // Always sends a list holding exactly the one number taken from subtitle().
        String mobileNumber = conversationCriteria.subtitle();
        List<String> numbers = new ArrayList<>();
        numbers.add(mobileNumber);
        AddNumbersJson addNumbersJson = new AddNumbersJson(numbers, true);
        return contactApi.inviteContacts(addNumbersJson);
    }

    @Override
    public final Observable<List<RawContact>> getContacts() {
        ConversationMapper mapper = new ConversationMapper(conversationStore);
        return conversationDao.getAll().map(conversations -> {
            List<RawContact> contacts = new ArrayList<>(conversations.size());
            for (ConversationState conversation : conversations) {
                contacts.add(mapper.mapConversation(conversation));
            }
            return contacts;
        });
    }

    @Override
    public final void sendMessage(String message, String conversationId) {
        // The whole message write runs inside one database transaction.
        database.runInTransaction(new TaskRunnable(this, conversationId, message, 0));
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
}

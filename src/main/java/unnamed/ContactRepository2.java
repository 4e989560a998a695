package unnamed;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.ContactApi;
import com.telvomex.garage.touch.remote.json.AcceptInvite;
import com.telvomex.garage.touch.remote.json.AddNumbersJson;
import com.telvomex.garage.touch.remote.json.ContactsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * FriendRepository backed by local DAOs, the Room database and ContactApi.
 */
public final class ContactRepository2 implements FriendRepository {

    public LocalRoomDatabase database;

    public ConversationDao conversationDao;

    public ParticipantDao participantDao;

    public ContactSource source;

    public final AppPreferences preferences;

    public ContactCache cache;

    public final ContactApi contactApi;

    public final AppContextHelper appContext;

    public final ConversationStore conversationStore;

    public final Sorter sorter;

    public ConversationRepository conversationRepository;

    public final TaskScheduler scheduler;

    public final AppExecutors executor;

    public ContactRepository2(
            ContactSource source,
            AppPreferences preferences,
            LocalRoomDatabase database,
            ConversationDao conversationDao,
            ParticipantDao participantDao,
            ContactCache cache,
            ContactApi contactApi,
            AppContextHelper appContext,
            ConversationStore conversationStore,
            Sorter sorter,
            ConversationRepository conversationRepository,
            TaskScheduler scheduler,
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
    @Override
    public final Completable2 addContact(ConversationState2 conversationState) {
        String conversationId = conversationState.label();
        PhoneNumber phoneNumber = conversationState.status();
        return phoneNumber == null
                ? EmptyCompletable.INSTANCE
                : new ActionCompletable(new AddContactAction(this, conversationId, phoneNumber));
    }

    /**
     * Blocks the calling thread until the first list arrives, using the same mapping as
     * getContacts. An emitted error is rethrown wrapped, and finishing without a value throws
     * NoSuchElementException.
     */
    @Override
    public final List<Conversation> getContactsBlocking() {
        Observable4 contacts = conversationDao
                .getAll()
                .map(new ProcessingFunction(this, 4));
        BlockingResultObserver observer = new BlockingResultObserver<>();
        contacts.subscribe(observer);
        // Wait for the query to emit before reading its result
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                observer.dispose();
                throw ErrorUtils.wrap(e);
            }
        }
        Throwable error = observer.error;
        if (error != null) {
            throw ErrorUtils.wrap(error);
        }
        Object conversations = observer.value;
        if (conversations == null) {
            throw new NoSuchElementException();
        }
        return (List) conversations;
    }

    @Override
    public final Completable2 acceptInvite(PhoneNumber phoneNumber, String conversationId) {
        // Only completion is exposed. The API response goes to AcceptInviteHandler together with
        // conversationId.
        AcceptInvite acceptInvite = new AcceptInvite(PhoneNumberFormatter.getInstance().format(phoneNumber, 1));
        Flowable2 request = contactApi.acceptContact(acceptInvite);
        AcceptInviteHandler handler = new AcceptInviteHandler(this, conversationId);
        // Fails fast if the API returns no request.
        Objects.requireNonNull(request);
        MappedSingle mapped = new MappedSingle<>(request, handler);
        SingleCompletable completable = new SingleCompletable<>(mapped);
        return new WrappedCompletable(completable);
    }

    @Override
    public final Flowable2<ContactsResult> inviteContacts(ConversationState2 conversationCriteria) {
        // Always sends a list holding exactly the one number taken from subtitle().
        String mobileNumber = conversationCriteria.subtitle();
        List<String> numbers = new ArrayList<>();
        numbers.add(mobileNumber);
        AddNumbersJson addNumbersJson = new AddNumbersJson(numbers, true);
        return contactApi.inviteContacts(addNumbersJson);
    }

    @Override
    public final Observable4<List<Conversation>> getContacts() {
        return conversationDao.getAll().map(new ProcessingFunction(this, 4));
    }

    @Override
    public final Pager2<Integer, ContactItem> pageContacts(String query) {
        PagerConfig contactsDataSourceFactory = new PagerConfig();
        ContactPagingSourceFactory contactsPagingSource = new ContactPagingSourceFactory(this, query);
        return new Pager2<>(contactsDataSourceFactory, contactsPagingSource);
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
    public final Completable2 loadContactsRecord() {
        // source.load() runs when this method is called, not when the Completable is subscribed.
        return Observable4.just(source.load())
                .map(new MultiRoleCallback(this, 3))
                .flatMapCompletable(new SwitchDelegate(this, 6));
    }
}

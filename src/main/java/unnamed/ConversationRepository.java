package unnamed;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.ContactApi;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.apis.GroupApi;
import com.telvomex.garage.touch.remote.json.AddGroupParticipantsJson;
import com.telvomex.garage.touch.remote.json.BlockJson;
import com.telvomex.garage.touch.remote.json.ConversationResultJson;
import com.telvomex.garage.touch.remote.json.CreateGroupJson;
import com.telvomex.garage.touch.remote.json.CreateGroupResultJson;
import com.telvomex.garage.touch.remote.json.JoinGroupJson;
import com.telvomex.garage.touch.remote.json.ParticipantJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.remote.json.RenameGroupJson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

/**
 * The user's conversations: the backend's conversations and members kept in the conversation,
 * conversation_status and participant tables, read back as RawContact.
 */
public final class ConversationRepository {
    public final LocalRoomDatabase database;
    public final ConversationDao conversationDao;
    public final ConversationApi conversationApi;
    public final AppExecutors executors;
    public final ConversationStore identityStorage;
    public final GroupApi groupApi;
    public final ContactSource contactSource;
    public final ConversationMapper mapper;
    public final MessageSender messageSender;
    public final ContactApi api;
    public final SettingsStorage settingsStorage;
    public final UnseenCounter mediaStore;
    public final Converters converters = new Converters();

    public ConversationRepository(LocalRoomDatabase database, ConversationApi conversationApi, AppExecutors executors,
            ConversationStore identityStorage, GroupApi groupApi, ContactSource contactSource, ConversationMapper mapper,
            MessageSender messageSender, ContactApi api, SettingsStorage settingsStorage, UnseenCounter mediaStore) {
        this.database = database;
        this.conversationDao = database.getConversationDao();
        this.conversationApi = conversationApi;
        this.executors = executors;
        this.identityStorage = identityStorage;
        this.groupApi = groupApi;
        this.contactSource = contactSource;
        this.mapper = mapper;
        this.messageSender = messageSender;
        this.api = api;
        this.settingsStorage = settingsStorage;
        this.mediaStore = mediaStore;
    }

    /**
     * Fetches all conversations with their members and stores them; stored groups that the
     * backend no longer lists are removed (ConversationSyncFunction).
     */
    public Completable syncConversations() {
        Single<ConversationResultJson> remote = conversationApi.getConversations();
        Single<List<RawContact>> local = getConversations().firstOrError();
        return Single.zip(remote, local, new ConversationSyncFunction(this))
                .flatMapCompletable(conversations -> store((List<RemoteConversation>) conversations, true));
    }

    /** Fetches the conversation list only and stores it, leaving the stored members as they are. */
    public Completable syncConversationsLite() {
        return conversationApi.getConversations()
                .flatMapCompletable(result -> store(result.getRemoteConversations(), false));
    }

    /** Fetches the details (meta, members) of the stored conversations. */
    public Completable syncConversationDetails() {
        return getConversations().firstOrError().flatMapCompletable(conversations -> {
            List<Completable> refreshes = new ArrayList<>(conversations.size());
            for (RawContact conversation : conversations) {
                refreshes.add(refreshConversation(conversation.id()));
            }
            return Completable.merge(refreshes);
        });
    }

    public final Completable store(List<RemoteConversation> conversations, boolean withMembers) {
        return Completable.fromAction(() -> {
            if (conversations != null) {
                for (RemoteConversation conversation : conversations) {
                    save(conversation, ConversationType.fromWireValue(conversation.type), withMembers);
                }
            }
        });
    }

    /** Schedules the sync of the conversation's messages and pokes (SyncSpecificConversationWorker). */
    public Completable syncConversation(String conversationId) {
        return Completable.fromAction(() -> settingsStorage.refresh(conversationId));
    }

    /** The conversation list again from the backend. */
    public Completable refreshAll() {
        return syncConversationsLite();
    }

    /** The conversation with its members again from the backend. */
    public Completable refreshConversation(String conversationId) {
        return conversationApi.getConversation(conversationId)
                .flatMapCompletable(conversation -> saveConversation(conversation, ConversationType.fromWireValue(conversation.type)));
    }

    public Completable refresh(String conversationId) {
        return refreshConversation(conversationId);
    }

    public Completable saveConversation(RemoteConversation conversation, ConversationType type) {
        return Completable.fromAction(() -> save(conversation, type, true));
    }

    /**
     * Stores the conversation row and its meta, and with withMembers its members in place of the
     * stored ones. The stored mute stays; a later local update time (a poke) stays.
     */
    public final void save(RemoteConversation remote, ConversationType type, boolean withMembers) {
        String id = remote.conversationId;
        ConversationState stored = conversationDao.getConversation(id).blockingGet();
        boolean mute = stored != null && stored.conversation.active;
        DateTime updatedAt = remote.updated != null ? remote.updated : remote.timestamp;
        if (stored != null && stored.conversation.expiresAt != null
                && (updatedAt == null || stored.conversation.expiresAt.isAfter(updatedAt))) {
            updatedAt = stored.conversation.expiresAt;
        }
        ConversationStatus state = remote.isBlocked ? ConversationStatus.BLOCKED : ConversationStatus.fromValue(remote.status);
        SubscriptionInfo row = new SubscriptionInfo(id, remote.title, mute, state, type, remote.timestamp, updatedAt);
        // Content state 2 (UNSEEN) while videos wait to be watched, else 3 (SEEN).
        ConversationStatusEntity status = new ConversationStatusEntity(id, remote.unwatchedMessageCount > 0 ? 2 : 3);
        status.mute = mute;
        status.unwatched = remote.unwatchedMessageCount;
        List<ParticipantEntity> members = null;
        if (withMembers && remote.participants != null) {
            List<ContactSource.Entry> contacts = contactSource.load();
            DateTime since = remote.timestamp != null ? remote.timestamp : DateTime.now();
            members = new ArrayList<>(remote.participants.size());
            for (ParticipantJson participant : remote.participants) {
                members.add(toMember(id, participant, contacts, since));
            }
        }
        conversationDao.saveConversation(row, status, members);
    }

    /** A member row; its name in the phone's contacts is looked up by number. */
    public final ParticipantEntity toMember(String conversationId, ParticipantJson participant,
            List<ContactSource.Entry> contacts, DateTime since) {
        PhoneNumber phone = converters.stringToPhone(participant.phone);
        String phoneName = null;
        if (phone != null && contacts != null) {
            for (ContactSource.Entry contact : contacts) {
                if (phone.equals(contact.phoneNumber)) {
                    phoneName = contact.displayName;
                    break;
                }
            }
        }
        InviteStatus inviteStatus = InviteStatus.fromValue(participant.status);
        if (inviteStatus == null) {
            inviteStatus = participant.hasJoined ? InviteStatus.ACCEPTED : InviteStatus.INVITED;
        }
        ParticipantEntity member = new ParticipantEntity(participant.userId, conversationId, phone, participant.screenName,
                phoneName, participant.isOwner ? Role.ADMIN : Role.MEMBER, inviteStatus, since, since);
        member.subscriptionStatus = SubscriptionStatus.FREE_USER;
        for (SubscriptionStatus value : SubscriptionStatus.values()) {
            if (value.name().equalsIgnoreCase(participant.subscriptionStatus)) {
                member.subscriptionStatus = value;
            }
        }
        return member;
    }

    /** Deletes the conversation, its members, meta, pokes and unseen count locally, on the disk queue. */
    public void remove(String conversationId) {
        executors.diskIo.execute(() -> delete(conversationId));
    }

    public final void delete(String conversationId) {
        conversationDao.deleteConversation(conversationId);
        messageSender.pokeDao.deleteByConversation(conversationId);
        mediaStore.clear(conversationId);
    }

    public Observable<List<RawContact>> getConversations() {
        return conversationDao.getAll().map(conversations -> {
            List<RawContact> contacts = new ArrayList<>(conversations.size());
            for (ConversationState conversation : conversations) {
                contacts.add(mapper.mapConversation(conversation));
            }
            return contacts;
        });
    }

    public Maybe<RawContact> getConversation(String conversationId) {
        return conversationDao.getConversation(conversationId).map(mapper::mapConversation);
    }

    public Maybe<RawContact> get(String conversationId) {
        return getConversation(conversationId);
    }

    /** The conversation holding the video. */
    public Maybe<RawContact> getForVideo(String videoId) {
        return conversationDao.findIdForVideo(videoId).flatMap(this::getConversation);
    }

    /** The one-on-one conversation with the user. */
    public Maybe<RawContact> getForUser(String userId) {
        return conversationDao.findIdForMember(userId, ConversationType.ONE_ON_ONE).flatMap(this::getConversation);
    }

    /** The conversation, again on every change of the stored conversations. */
    public Observable<RawContact> observeConversation(String conversationId) {
        return getConversations().flatMapIterable(conversations -> conversations)
                .filter(conversation -> conversation.id().equals(conversationId));
    }

    /** The members of the conversation, again on every change. */
    public Observable<List<ContactSummary>> observeMembers(String conversationId) {
        return observeConversation(conversationId).map(RawContact::getMembers);
    }

    /** The stored conversation; fails with NoSuchElementException when there is none. */
    public Single<RawContact> loadContact(String conversationId) {
        return getConversation(conversationId).toSingle();
    }

    /** The group as the backend has it now, stored before it is returned. */
    public Single<RawContact> fetchGroup(String groupId) {
        return conversationApi.getConversation(groupId)
                .flatMap(group -> saveConversation(group, ConversationType.GROUP).andThen(loadContact(groupId)));
    }

    /** Renames the group on the backend and then locally. */
    public Completable renameGroup(String groupId, String name) {
        return groupApi.renameGroup(groupId, new RenameGroupJson(name)).ignoreElement()
                .andThen(Completable.fromAction(() -> conversationDao.updateName(name, groupId)));
    }

    public Completable joinGroup(String groupId) {
        return groupApi.joinGroup(groupId, new JoinGroupJson()).ignoreElement();
    }

    /**
     * Leaves a group, or for a one-on-one conversation removes the other member from the user's
     * contacts; then the conversation is deleted locally.
     */
    public Completable leaveConversation(RawContact conversation) {
        String conversationId = conversation.id();
        Completable leave;
        if (conversation.isGroup()) {
            leave = groupApi.leaveGroup(conversationId);
        } else {
            String ownId = identityStorage.id();
            List<String> others = new ArrayList<>();
            for (ContactSummary member : conversation.participants()) {
                if (!member.userId().equals(ownId)) {
                    others.add(member.userId());
                }
            }
            leave = Single.just(others).flatMapCompletable(new ConversationSyncFunction(this));
        }
        return leave.andThen(Completable.fromAction(() -> delete(conversationId)));
    }

    /** Adds the numbers to the group on the backend, then stores the group's new members; the answer is the backend's reply body. */
    public Single<ResponseBody> addMembers(String groupId, AddGroupParticipantsJson participants) {
        return groupApi.addParticipant(groupId, participants)
                .flatMap(body -> refreshConversation(groupId).onErrorComplete().toSingleDefault(body));
    }

    /** Creates a group with these members and title on the backend, then stores it. */
    public Single<CreateGroupResultJson> createGroup(CreateGroupJson group) {
        return groupApi.createGroup(group)
                .flatMap(result -> refreshConversation(String.valueOf(result.conversationId)).onErrorComplete()
                        .toSingleDefault(result));
    }

    /** The group's members as the backend has them now (stored too). */
    public Single<List<ContactSummary>> fetchMembers(String groupId) {
        return fetchGroup(groupId).map(RawContact::getMembers);
    }

    public Completable setMuted(String conversationId, boolean muted) {
        return Completable.fromAction(() -> conversationDao.updateMute(muted, conversationId));
    }

    /** Blocks (true) or unblocks the conversation on the backend and stores its new state. */
    public Completable blockConversation(String conversationId, boolean block) {
        return groupApi.blockConversation(conversationId, new BlockJson(block))
                .flatMapCompletable(new GeneralCallback(this, conversationId, 0));
    }
}

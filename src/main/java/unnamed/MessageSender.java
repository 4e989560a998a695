package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.touch.remote.apis.ConversationApi;
import com.telvomex.garage.touch.remote.apis.PokeApi;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.remote.json.PokeJson;
import com.telvomex.garage.touch.remote.json.RemoteConversation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * The pokes: sent from here (stored at once, sent by PokeSendWorker), fetched per conversation
 * from its messages, and marked viewed in poke_views. A poke waiting to be sent is stored under
 * an id starting with PENDING_PREFIX until the backend has it.
 */
public final class MessageSender implements PokeRepository {
    public static final String PENDING_PREFIX = "pending:";

    public final ConversationStore currentUser;
    public final ConversationApi conversationApi;
    public final PokeApi pokeApi;
    public final BaseDao pokeViewDao;
    public final ConversationDao conversationDao;
    public final MessageDao pokeDao;
    public final AppExecutors executors;

    public MessageSender(ConversationStore currentUser, ConversationApi conversationApi, PokeApi pokeApi,
            BaseDao pokeViewDao, ConversationDao conversationDao, MessageDao pokeDao, AppExecutors executors) {
        this.currentUser = currentUser;
        this.conversationApi = conversationApi;
        this.pokeApi = pokeApi;
        this.pokeViewDao = pokeViewDao;
        this.conversationDao = conversationDao;
        this.pokeDao = pokeDao;
        this.executors = executors;
    }

    /** Stores a poke of the user on the disk queue; the conversation moves up. */
    @Override
    public void savePoke(String conversationId, DateTime pokeTime) {
        String authorId = currentUser.id();
        executors.diskIo.execute(() -> {
            pokeDao.insert(new ConnectionConfig(PENDING_PREFIX + UUID.randomUUID(), authorId, conversationId,
                    Author.DIRECTION_SENT, pokeTime, 1));
            conversationDao.updateLastPokeTime(pokeTime, conversationId);
        });
    }

    /** Sends the pokes waiting here, one after another; each sent one leaves the table. */
    @Override
    public Completable sendPendingPokes() {
        // Read on the disk queue, so pokes saved just before are seen.
        return Single.fromCallable(() -> pokeDao.getByIdPrefix(PENDING_PREFIX))
                .subscribeOn(Schedulers.from(executors.diskIo))
                .flatMapCompletable(pokes -> Observable.fromIterable(pokes).concatMapCompletable(poke ->
                        pokeApi.pokeConversation(poke.conversationId, new PokeJson(poke.count)).ignoreElement()
                                .andThen(Completable.fromAction(() -> pokeDao.delete(poke.id)))));
    }

    /** The poke sync of all conversations: the pokes still waiting here go out first. */
    @Override
    public Completable getPokes() {
        return sendPendingPokes();
    }

    /** Fetches the conversation's pokes since its newest stored one, page by page, and stores them. */
    @Override
    public Completable syncPokes(String conversationId) {
        return Completable.defer(() -> fetchPokes(conversationId, pokeDao.getLatestTimestamp(conversationId), 1));
    }

    public final Completable fetchPokes(String conversationId, DateTime from, int page) {
        return conversationApi.getConversationMessages(conversationId, page, RemoteConversation.TYPE_POKE, from, false)
                .flatMapCompletable(result -> {
                    if (result.messages != null) {
                        for (MessageJson message : result.messages) {
                            storePoke(message);
                        }
                    }
                    return result.hasNextUrl() ? fetchPokes(conversationId, from, page + 1) : Completable.complete();
                });
    }

    /** Stores a fetched poke; a new one moves its conversation up unless the conversation is blocked. */
    public final void storePoke(MessageJson message) {
        Author direction = currentUser.id().equals(message.authorId()) ? Author.DIRECTION_SENT : Author.DIRECTION_RECEIVED;
        Integer count = message.pokeCount();
        ConnectionConfig poke = new ConnectionConfig(message.messageId(), message.authorId(), message.conversationId(),
                direction, message.timestamp(), count == null ? 1 : count);
        if (pokeDao.insert(poke) < 0) {
            return;
        }
        ConversationState conversation = conversationDao.getConversation(poke.conversationId).blockingGet();
        if (conversation != null && conversation.conversation.state != ConversationStatus.BLOCKED) {
            conversationDao.updateLastPokeTime(poke.timestamp, poke.conversationId);
        }
    }

    /** The other members of the conversation who have accepted it, again on every change. */
    public Observable<List<FriendItem>> observeFriends(String conversationId) {
        String ownId = currentUser.id();
        return conversationDao.getAll().map(conversations -> {
            List<FriendItem> friends = new ArrayList<>();
            for (ConversationState conversation : conversations) {
                if (conversation == null || conversation.participants == null
                        || !conversationId.equals(conversation.conversation.id)) {
                    continue;
                }
                for (ParticipantEntity member : conversation.participants) {
                    if (!member.userId.equals(ownId) && member.inviteStatus == InviteStatus.ACCEPTED) {
                        friends.add(new Friend(member));
                    }
                }
            }
            return friends;
        });
    }

    @Override
    public void onPokeScreenLaunched(String conversationId, int pokeScreenLaunchedFrom) {
        clearBadge(conversationId).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Timber.w(error, "Clearing the pokes opened from %d failed", pokeScreenLaunchedFrom));
    }

    /** The pokes of the conversation count as viewed, here and on the backend. */
    @Override
    public Completable clearBadge(String conversationId) {
        return markViewed(conversationId, DateTime.now()).andThen(pokeApi.pokeViewed(conversationId).ignoreElement());
    }

    /** Every conversation's unviewed pokes count as viewed now. */
    @Override
    public Completable clearRecentPokes() {
        return pokeDao.getUnviewedPokes().firstOrError().flatMapCompletable(pokes -> Completable.fromAction(() -> {
            DateTime now = DateTime.now();
            for (ConnectionHolder holder : pokes) {
                if (holder.config != null) {
                    pokeViewDao.upsert(new PokeView(holder.config.conversationId, now));
                }
            }
        }));
    }

    @Override
    public Completable markViewed(String conversationId, DateTime viewedAt) {
        return Completable.fromAction(() -> pokeViewDao.upsert(new PokeView(conversationId, viewedAt)));
    }

    /** The conversation's poke notification left the tray: its pokes count as viewed here. */
    @Override
    public Completable clearTrayIcons(String conversationId) {
        return markViewed(conversationId, DateTime.now());
    }

    @Override
    public Observable<Integer> observePokeCount(String conversationId) {
        return pokeDao.countUnviewedInConversation(conversationId);
    }

    @Override
    public Observable<List<PokeItem>> observeAllPokes() {
        return pokeDao.getUnviewedPokes().map(MessageSender::toItems);
    }

    /** The newest poke of the conversation, null if it has none. Reads the database on the calling thread. */
    @Override
    public PokeItem getPoke(String conversationId) {
        ConnectionConfig poke = pokeDao.getLatest(conversationId);
        return poke == null ? null : toItem(poke);
    }

    @Override
    public Observable<List<PokeItem>> observePokes(String conversationId) {
        return pokeDao.getUnviewedPokesInConversation(conversationId).map(MessageSender::toItems);
    }

    /** The poke as an item, through the poke mapping of ConversationFunctions (kind 4). */
    public static PokeItem toItem(ConnectionConfig poke) {
        return (PokeItem) ConversationFunctions.FOUR.apply(poke);
    }

    public static List<PokeItem> toItems(List<ConnectionHolder> pokes) {
        List<PokeItem> items = new ArrayList<>(pokes.size());
        for (ConnectionHolder holder : pokes) {
            if (holder.config != null) {
                items.add(toItem(holder.config));
            }
        }
        return items;
    }

    /** A member of a conversation as a friend: screen name, else the name in the phone's contacts. */
    public static final class Friend extends FriendItem {
        public final ParticipantEntity member;

        public Friend(ParticipantEntity member) {
            this.member = member;
        }

        @Override
        public String getName() {
            return member.screenName != null && !member.screenName.isEmpty() ? member.screenName : member.phoneName;
        }

        @Override
        public PhoneNumber getPhone() {
            return member.phoneNumber;
        }

        @Override
        public Uri getAvatar() {
            return AccountHelper.getAvatarUri(member.userId);
        }

        @Override
        public String getFriendId() {
            return member.userId;
        }

        @Override
        public String getConversationId() {
            return member.conversationId;
        }
    }
}

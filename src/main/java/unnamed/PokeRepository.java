package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Access to the stored pokes of conversations.
 */
public interface PokeRepository {

    /**
     * savePoke returns nothing, while the other write methods return a Completable.
     */
    void savePoke(String conversationId, DateTime pokeTime);

    void onPokeScreenLaunched(String conversationId, int pokeScreenLaunchedFrom);

    Completable clearBadge(String conversationId);

    Completable clearRecentPokes();

    Completable markViewed(String conversationId, DateTime viewedAt);

    Completable clearTrayIcons(String conversationId);

    Observable<Integer> observePokeCount(String conversationId);

    Observable<List<PokeItem>> observeAllPokes();

    /**
     * Unlike the observe methods, this returns the poke directly.
     */
    PokeItem getPoke(String conversationId);

    Observable<List<PokeItem>> observePokes(String conversationId);

    /** The poke sync of all conversations (SyncPokesWorker). */
    Completable getPokes();

    /** Fetches and stores the conversation's new pokes. */
    Completable syncPokes(String conversationId);

    /** Sends the pokes saved here that the backend does not have yet (PokeSendWorker). */
    Completable sendPendingPokes();

}

package unnamed;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Access to the stored pokes of conversations.
 */
public interface PokeRepository {

    /**
     * savePoke returns nothing, while the other write methods return a y10.
     */
    void savePoke(String conversationId, DateTime pokeTime);

    void onPokeScreenLaunched(String conversationId, int pokeScreenLaunchedFrom);

    y10 clearBadge(String conversationId);

    y10 clearRecentPokes();

    y10 markViewed(String conversationId, DateTime viewedAt);

    y10 clearTrayIcons(String conversationId);

    r62<Integer> observePokeCount(String conversationId);

    r62<List<PokeItem>> observeAllPokes();

    /**
     * Unlike the observe methods, this returns the poke directly.
     */
    PokeItem getPoke(String conversationId);

    r62<List<PokeItem>> observePokes(String conversationId);

}

package unnamed;

/**
 * The two faces of a blocked-friend row (blocked_friend_item): the obverse with the friend's
 * details and the reverse shown while flipping. Both are fixed at construction.
 */
public final class PendingPair {
    public final FriendRowBinding obverse;
    public final ViewPair reverse;

    public PendingPair(FriendRowBinding obverse, ViewPair reverse) {
        this.obverse = obverse;
        this.reverse = reverse;
    }
}

package unnamed;

/**
 * Pairs a request with its callback. Both are fixed at construction and are not null-checked.
 */
public final class PendingPair {
    public final PendingRequest first;
    public final PendingCallback second;

    public PendingPair(PendingRequest first, PendingCallback second) {
        this.first = first;
        this.second = second;
    }
}

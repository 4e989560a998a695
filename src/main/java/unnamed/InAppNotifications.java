package unnamed;

/**
 * The in-app notifications waiting to be seen (kept in the message store); the avatar grid puts a
 * dot on its plus icon while any are pending. Writes go through the executors' disk queue.
 */
public final class InAppNotifications {
    public final MessageStore store;
    public final AppExecutors executors;

    public InAppNotifications(MessageStore store, AppExecutors executors) {
        this.store = store;
        this.executors = executors;
    }
}

package unnamed;

/**
 * The in-app notifications waiting to be seen (the unviewed pokes of the message table); the
 * avatar grid puts a dot on its plus icon while any are pending. Writes go through the executors'
 * disk queue.
 */
public final class InAppNotifications {
    public final MessageDao store;
    public final AppExecutors executors;

    public InAppNotifications(MessageDao store, AppExecutors executors) {
        this.store = store;
        this.executors = executors;
    }
}

/*
 * Keeps a message listener and registers a handle to this registration in the given registry while
 * constructing.
 */
package unnamed;

public final class ListenerRegistration {
    public EventConnector.MessageListener listener;

    public ListenerRegistration(ListenerRegistry registry, EventConnector.MessageListener topicListener) {
        this.listener = topicListener;
        registry.register(new RegistrationHandle(this));
    }
}

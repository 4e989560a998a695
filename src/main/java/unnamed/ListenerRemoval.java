/*
 * Cancellation hook that removes one listener from its registry's listeners collection when cancel
 * is called; the continuation argument is ignored.
 */
package unnamed;

public final class ListenerRemoval implements Transformer {
    public final Object parent;
    public final Object listener;

    @Override
    public final void cancel(Continuation continuation) {
        ((ListenerRegistry) this.parent).listeners.remove((RegistryListener) this.listener);
    }

    public ListenerRemoval(ListenerRegistry registry, RegistryListener registryListener) {
        this.parent = registry;
        this.listener = registryListener;
    }
}

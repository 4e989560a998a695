/*
 * Abstract send element whose resume token is always ChannelSymbols.RESUME_TOKEN and which
 * installs no cancel handler unless a subclass overrides createCancelHandler.
 */
package unnamed;

public abstract class DeferredResult<E> extends LinkedNode implements SendElement<E> {
    public abstract void attachWaiter(PendingContinuation<?> continuation);

    public Mapper<Throwable, VoidResult> createCancelHandler(E element) {
        return null;
    }

    @Override
    public final Object getResumeToken() {
        return ChannelSymbols.RESUME_TOKEN;
    }
}

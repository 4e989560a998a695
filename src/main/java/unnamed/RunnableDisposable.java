/*
 * Wraps a Runnable as a disposable reference whose disposal runs it, since onDisposed receives the
 * held Runnable.
 */
package unnamed;

public final class RunnableDisposable extends DisposableReference {

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void onDisposed(Object value) {
        ((Runnable) value).run();
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed()
                + ", " + get() + ")";
    }
}

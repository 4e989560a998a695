/*
 * A value collector that accepts no value. Its emit rethrows the stored throwable unchanged,
 * whether checked or unchecked.
 */
package unnamed;

public final class ThrowableEmitter implements ValueCollector<Object> {

    public final Throwable error;

    public ThrowableEmitter(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object emit(Object value, SuspendContinuation<? super UnitResult> continuation) {
        // sneakyThrow always throws, so this outer throw is never reached. It only gives the
        // method an exit without a return value that the language accepts.
        throw ThrowableEmitter.<RuntimeException>sneakyThrow(error);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

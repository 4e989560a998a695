/*
 * Records the second throwable as suppressed by the first.
 */
package unnamed;

public final class SuppressedExceptionStrategy extends ExceptionStrategy {
    @Override
    public final void addSuppressed(Throwable th, Throwable th2) {
        th.addSuppressed(th2);
    }
}

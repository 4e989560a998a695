/*
 * Captures a throwable's localized message, class name and parser.b of its stack trace, recursing
 * so each cause becomes a nested SerializedException.
 */
package unnamed;

public final class SerializedException {
    public final Object message;
    public final Object className;
    public final Object stackTrace;
    public final Object cause;

    public SerializedException(Throwable t, ea3 parser) {
        this.message = t.getLocalizedMessage();
        this.className = t.getClass().getName();
        this.stackTrace = parser.b(t.getStackTrace());
        Throwable cause = t.getCause();
        this.cause = cause != null ? new SerializedException(cause, parser) : null;
    }
}

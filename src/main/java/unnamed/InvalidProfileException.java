package unnamed;

/** Thrown when the profile header data is built with a value missing. */
public final class InvalidProfileException extends Exception {
    public InvalidProfileException(String message) {
        super(message);
    }
}

/*
 * Stand-in for androidx.room.rxjava3.EmptyResultSetException (androidx.room:room-rxjava3, not
 * served here): the error of a Single query that found no row. Own code.
 */
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

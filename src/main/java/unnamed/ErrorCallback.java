/*
 * Receives the Exception an operation reports through onError.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Exception exception);
}

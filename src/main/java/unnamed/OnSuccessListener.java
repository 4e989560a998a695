package unnamed;

/**
 * Listener for a successful result.
 * @param <TResult> The type of the result.
 */
public interface OnSuccessListener<TResult> {
    /**
     * Called with the result.
     * @param result The result.
     */
    void onSuccess(TResult result);
}

/*
 * Copies an operation's outcome into a CompletionSource: its result on success, otherwise its
 * exception. then always returns null, so a caller chaining on it gets no value.
 */
package unnamed;

public final class CompletionListener implements ResultContinuation {
    public final CompletionSource completionSource;

    public CompletionListener(CompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final Object then(AsyncOperation operation) throws Exception {
        if (operation.isSuccessful()) {
            this.completionSource.setResult(operation.getResult());
            return null;
        }
        this.completionSource.setException(operation.getException());
        return null;
    }
}

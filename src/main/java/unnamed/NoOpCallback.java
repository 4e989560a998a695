/*
 * CompletionCallback whose onComplete does nothing, shared through one static instance.
 */
package unnamed;

public final class NoOpCallback implements CompletionCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
    @Override
    public final void onComplete() {
    }

}

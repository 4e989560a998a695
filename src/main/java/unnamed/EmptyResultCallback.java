package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** Completion callback of the workers' fire-and-forget chains: nothing is left to do. */
public final class EmptyResultCallback implements Action {
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override
    public final void run() {
    }
}

package unnamed;

import io.reactivex.rxjava3.functions.Action;

/** The completion action of a stream whose completion needs no handling. */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public void run() {
    }
}

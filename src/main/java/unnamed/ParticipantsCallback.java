package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * Error handler of the add-participants call: logs the failure.
 */
public final class ParticipantsCallback implements Consumer<Throwable> {
    public static final ParticipantsCallback FIRST = new ParticipantsCallback();
    public static final ParticipantsCallback SECOND = new ParticipantsCallback();

    @Override
    public void accept(Throwable throwable) {
        Timber.d(throwable, "Could not add participants");
    }
}

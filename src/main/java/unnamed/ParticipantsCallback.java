package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Error handler of the add-participants call: logs the failure. The Firebase user-agent component
 * factory that R8 merged in is the library's own and is not kept (it needs package-private
 * library classes).
 */
public final class ParticipantsCallback implements Consumer<Throwable> {
    public static final ParticipantsCallback FIRST = new ParticipantsCallback();
    public static final ParticipantsCallback SECOND = new ParticipantsCallback();

    public static HashMap singletonMap(Class participantClass, Object sender) {
        HashMap participants = new HashMap<>();
        participants.put(participantClass, sender);
        return participants;
    }

    @Override
    public void accept(Throwable throwable) {
        Timber.d(throwable, "Could not add participants");
    }
}

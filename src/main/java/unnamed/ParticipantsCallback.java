package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class ParticipantsCallback implements ComponentFactory, Consumer {
    public static final ParticipantsCallback FIRST = new ParticipantsCallback();
    public static final ParticipantsCallback SECOND = new ParticipantsCallback();

    public static HashMap singletonMap(Class participantClass, Sender sender) {
        HashMap participants = new HashMap<>();
        participants.put(participantClass, sender);
        return participants;
    }

    @Override
    public void onError(Object throwable) {
        Logger2.d((Throwable) throwable, "Could not add participants");
    }

    @Override
    public Object create(ComponentContainer container) {
        RestrictedContainer components = (RestrictedContainer) container;
        Set participants = components.b(LibraryVersion.class);
        VersionRegistrar registrar = VersionRegistrar.n;
        if (registrar == null) {
            synchronized (VersionRegistrar.class) {
                registrar = VersionRegistrar.n;
                if (registrar == null) {
                    registrar = new VersionRegistrar(0);
                    VersionRegistrar.n = registrar;
                }
            }
        }
        return new UserAgentPublisher(participants, registrar);
    }


}

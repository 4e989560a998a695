package unnamed;

import io.reactivex.rxjava3.flowables.ConnectableFlowable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumer of GroupCardLauncher's combined conversation/member stream, chosen by kind. Kind 0: the
 * combiner has already applied the update; on the first one the buffered message stream is
 * connected, held in the launcher's disposables.
 */
public final class GroupUpdateConsumer implements Consumer<Object> {
    public final GroupCardLauncher launcher;
    public final ConnectableFlowable<?> messages;
    public final int kind;
    public boolean started;

    public GroupUpdateConsumer(GroupCardLauncher launcher, ConnectableFlowable<?> messages, int kind) {
        this.launcher = launcher;
        this.messages = messages;
        this.kind = kind;
    }

    @Override
    public final void accept(Object update) {
        if (kind == 0 && !started) {
            started = true;
            launcher.disposables.add(messages.connect());
        }
    }
}

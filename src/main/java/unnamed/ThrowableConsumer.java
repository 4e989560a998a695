package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * The workers' fire-and-forget consumers: IGNORE drops an error, POKE_SEND_CONSUMER logs a failed
 * poke send, FORWARD_MESSAGE_CONSUMER logs the handled forwarded message.
 */
public final class ThrowableConsumer implements Consumer<Object> {
    public static final ThrowableConsumer IGNORE = new ThrowableConsumer(0);
    public static final ThrowableConsumer POKE_SEND_CONSUMER = new ThrowableConsumer(1);
    public static final ThrowableConsumer FORWARD_MESSAGE_CONSUMER = new ThrowableConsumer(2);

    public final int kind;

    public ThrowableConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                break;
            case 1:
                Timber.e((Throwable) value, "Sending pending pokes failed");
                break;
            default:
                Timber.d("Forwarded message stored: %s", value);
                break;
        }
    }
}

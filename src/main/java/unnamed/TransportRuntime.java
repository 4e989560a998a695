/*
 * Holds the process-wide AppComponents container and builds transport sources. initialize must run
 * before getInstance, which otherwise throws IllegalStateException; after that, getInstance
 * returns the runtime from the container's provider. The constructor stores two clocks, a
 * scheduler and an upload coordinator, and queues a startup task on the worker's executor.
 * createBackend picks payload encodings and a "cct" delivery context from the target and wraps
 * them with this runtime.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class TransportRuntime implements TransportProvider
{
    /**
     * volatile so that the double-checked initialize publishes the fully built container to other
     * threads.
     */
    public static volatile AppComponents instance;
    public final TimeSource uptimeClock;
    public final TimeSource wallClock;
    public final WorkScheduler eventConfig;
    public final UploadCoordinator validator;

    public TransportRuntime(final TimeSource uptimeClock, final TimeSource wallClock, final WorkScheduler eventConfig, final UploadCoordinator validator, final StartupWorker startupWorker) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventConfig = eventConfig;
        this.validator = validator;
        // Queued rather than run inline, so construction returns before the startup task runs on
        // the executor.
        startupWorker.executor.execute(new TaskRunnable(startupWorker, 1));
    }

    public static TransportRuntime getInstance() {
        final AppComponents instance = TransportRuntime.instance;
        if (instance != null) {
            return instance.transportRuntimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(final Context context) {
        if (TransportRuntime.instance == null) {
            synchronized (TransportRuntime.class) {
                // The second null check inside the lock stops a racing thread from creating a
                // second container.
                if (TransportRuntime.instance == null) {
                    Objects.requireNonNull(context);
                    TransportRuntime.instance = new AppComponents(context);
                }
            }
        }
    }

    public final TransportSource createBackend(final EncodedTarget target) {
        Set<PayloadEncoding> set;
        // For a non-null target this branch is taken, since target's declared type is
        // EncodedTarget. A null target takes the else branch and then fails at requireNonNull
        // below.
        if (target instanceof EncodedTarget) {
            Objects.requireNonNull((CctTarget) target);
            final Set<PayloadEncoding> supportedEncodings = CctTarget.SUPPORTED_ENCODINGS;
            set = Collections.unmodifiableSet((Set<? extends PayloadEncoding>) supportedEncodings);
        }
        else {
            set = Collections.singleton(new PayloadEncoding("proto"));
        }
        final DeliveryContext.Builder builder = DeliveryContext.builder();
        Objects.requireNonNull(target);
        ((AutoDeliveryContext.Builder) builder).backendName = "cct";
        ((AutoDeliveryContext.Builder) builder).extras = ((CctTarget) target).extras();
        final DeliveryContext deliveryContext = ((AutoDeliveryContext.Builder) builder).build();
        return new BackendTransportSource(set, deliveryContext, this);
    }
}

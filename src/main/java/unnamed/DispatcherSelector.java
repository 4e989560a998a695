/*
 * Chooses at class load what MAIN_DISPATCHER holds: the main dispatcher when the
 * kotlinx.coroutines.main.delay system property is true and it implements DelaySupport, otherwise
 * FallbackExecutor.
 */
package unnamed;

public final class DispatcherSelector {
    public static final DelaySupport MAIN_DISPATCHER;

    static {
        DelaySupport delay;
        if (SystemProps.getBoolean("kotlinx.coroutines.main.delay", false)) {
            TaskDispatcher defaultDispatcher = DispatcherSet.DEFAULT;
            MainDispatcher mainDispatcher = MainDispatcherHolder.DISPATCHER;
            mainDispatcher.getImmediate();
            if (mainDispatcher instanceof DelaySupport) {
                delay = (DelaySupport) mainDispatcher;
            } else {
                delay = FallbackExecutor.INSTANCE;
            }
        } else {
            delay = FallbackExecutor.INSTANCE;
        }
        MAIN_DISPATCHER = delay;
    }
}

/*
 * Static helpers: one builds a Disposable around an empty runnable, the other returns a fixed
 * iterator over a single Android main dispatcher factory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

public final class DefaultFactories {
    public static Disposable emptyDisposable() {
        Functions.EmptyRunnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        return new RunnableDisposable(emptyRunnable);
    }

    // The main dispatcher factories are listed directly instead of being looked up at runtime.
    public static Iterator mainDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // A failure while constructing the factory surfaces as ServiceConfigurationError,
            // keeping its message and cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}

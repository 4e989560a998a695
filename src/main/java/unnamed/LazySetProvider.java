/*
 * Provider that builds its set once, on the first get, from the given providers and then drops
 * them.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider<T> implements Provider2 {
    public volatile Set<T> cache;
    public volatile Set<Provider2<T>> providers;

    @Override
    public final Object get() {
        // Double-checked locking: the volatile cache lets later callers skip the lock once the set
        // is published.
        if (this.cache == null) {
            synchronized(this) {
                if (this.cache == null) {
                    Set<T> filled = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized(this) {
                        for (Provider2<T> provider : this.providers) {
                            // Equal values collapse into one entry, and a null value throws
                            // because the backing map rejects null keys.
                            filled.add(provider.get());
                        }
                        this.cache = filled;

                        this.providers = null;
                    }
                }
            }
        }

        return Collections.unmodifiableSet(this.cache);
    }

    public LazySetProvider(Collection<Provider2<T>> providers) {
        this.cache = null;
        this.providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.providers.addAll(providers);
    }
}

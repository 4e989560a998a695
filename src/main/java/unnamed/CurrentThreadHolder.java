package unnamed;

/**
 * Holds no state; the scope lookup is static and goes through the thread-local below.
 */
public final class CurrentThreadHolder {
    public static final CurrentThreadHolder INSTANCE = null;

    // Returns the scope bound to the calling thread, creating it on first use.
    public static final ThreadScope currentScope() {
        ThreadLocal<ThreadScope> scopes = threadScopes;
        ThreadScope it = scopes.get();
        // The thread-local starts empty on each thread, so each thread gets its own scope once and
        // reuses it after.
        if (it == null) {
            it = new ThreadBoundScope(Thread.currentThread());
            scopes.set(it);
        }
        return it;
    }

    public static final ThreadLocal<ThreadScope> threadScopes = new ThreadLocal<>();
}

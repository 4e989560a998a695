package unnamed;

/**
 * Runs tasks on the default scheduler under the blocking task context instead of a pool of its
 * own.
 */
public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        TaskContext blockingContext = TaskContexts.BlockingContext;
        defaultScheduler.dispatcher.dispatch(runnable, blockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        TaskContext blockingContext = TaskContexts.BlockingContext;
        // The final flag is the only difference from dispatch.
        defaultScheduler.dispatcher.dispatch(runnable, blockingContext, true);
    }
}

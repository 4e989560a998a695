/*
 * Wraps an upstream MonotonicFrameClock so that frame requests can be held back while a shared
 * paused flag is set. withFrameNanos reads the flag under pendingFrames.lock. If the flag is set,
 * the caller's continuation is queued in waiters, and it asks upstream for a frame only after
 * being resumed. As a coroutine context element, it registers under MonotonicFrameClock.Key.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

// ==== PausableFrameClock ====
class PausableFrameClock(val upstream: MonotonicFrameClock) : MonotonicFrameClock {
    val pendingFrames = PendingFrames()

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        val frames = pendingFrames
        var isPaused: Boolean

        // The read happens under frames.lock, so it is ordered with other code holding the same
        // monitor.
        synchronized(frames.lock) {
            isPaused = frames.paused
        }

        // While paused, the caller parks in waiters until its continuation is resumed, and
        // only then requests the upstream frame.
        if (isPaused) {
            suspendCancellableCoroutine<Unit> { cont ->
                synchronized(frames.lock) {
                    frames.waiters.add(cont)
                }
                // Removing the continuation on cancellation keeps a cancelled caller from staying
                // in waiters.
                cont.invokeOnCancellation {
                    synchronized(frames.lock) {
                        frames.waiters.remove(cont)
                    }
                }
            }
        }

        return upstream.withFrameNanos(onFrame)
    }

    /**
     * With a single element, folding applies operation once, to this clock.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    /**
     * Sharing the standard key means this clock replaces any other frame clock in a context it is
     * added to.
     */
    override val key: CoroutineContext.Key<*>
        get() = MonotonicFrameClock.Key

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

}

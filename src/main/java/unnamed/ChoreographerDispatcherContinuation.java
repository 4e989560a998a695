/*
 * A suspend lambda of two arguments: invoke builds a fresh instance through create and runs
 * invokeSuspend on it, so each call gets its own continuation state. The body never suspends; it
 * rethrows any failure carried in the resumed result, then reads the Choreographer.
 */
package unnamed;

import android.view.Choreographer;

// Coroutine body that returns the Choreographer of the thread it runs on.
@DebugMetadata(c = "androidx.compose.ui.platform.AndroidUiDispatcher$Companion$Main$2$dispatcher$1", f = "AndroidUiDispatcher.android.kt", l = {}, m = "invokeSuspend")
public final class ChoreographerDispatcherContinuation extends SuspendLambda implements Function2 {

  public ChoreographerDispatcherContinuation(Continuation<? super ChoreographerDispatcherContinuation> continuation) {
    super(2, (Continuation) continuation);
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) (new ChoreographerDispatcherContinuation((Continuation) continuation));
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    CoroutineScope scope = (CoroutineScope) p1;
    Continuation continuation = (Continuation) p2;
    return ((ChoreographerDispatcherContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // Choreographer.getInstance works only on a thread with a Looper, so the dispatcher running
    // this body decides which Choreographer is returned.
    return Choreographer.getInstance();
  }

}

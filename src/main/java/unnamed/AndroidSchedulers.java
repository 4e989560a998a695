/*
 * Exposes one Scheduler, made once at class initialization from a callable and stored in
 * MAIN_THREAD. mainThread returns it after a null check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AndroidSchedulers {
   public static final Scheduler MAIN_THREAD;

   static {
      DefaultValueCallable callable = DefaultValueCallable.INSTANCE;

      Scheduler scheduler;
      try {
         Object result = callable.call();
         if(result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
         }

         scheduler = (Scheduler)result;
      } catch (Throwable error) {
         // Any failure, including a null result, is rethrown, so class initialization fails
         // instead of leaving MAIN_THREAD unset.
         throw Throwables.propagate(error);
      }

      MAIN_THREAD = scheduler;
   }

   public static Scheduler mainThread() {
      Scheduler scheduler = MAIN_THREAD;
      Objects.requireNonNull(scheduler, "scheduler == null");
      return scheduler;
   }

   public static final class MainThreadHolder {
      /**
       * Created on first access of this holder class, and wraps a Handler on the main Looper.
       */
      public static final HandlerScheduler HANDLER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
   }
}

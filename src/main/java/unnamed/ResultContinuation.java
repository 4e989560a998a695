/*
 * Function object that, when invoked, starts the stored function with the stored value without
 * dispatching. It hands any non-null outcome to MiscUtils.handleCoroutineException with the stored
 * context.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase implements Function1 {
   public final CallContext continuation;
   public final Function1<Object, Unit> function;
   public final Object value;

   public ResultContinuation(Function1<Object, Unit> function, Object value, CallContext continuation) {
      super(1);
      this.function = function;
      this.value = value;
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object argument) {
      // The argument must be a Throwable or null, or the cast throws; it is not used otherwise.
      Throwable cause = (Throwable)argument;
      Function1<Object, Unit> function = this.function;
      Object value = this.value;
      CallContext continuation = this.continuation;
      Outcome outcome = CoroutineUtil.startUndispatched(function, value, null);
      if(outcome != null) {
         MiscUtils.handleCoroutineException(continuation, outcome);
      }

      return Unit.INSTANCE;
   }
}

/*
 * Compares each element of an emission's coroutine context with the collector's context, working
 * on a running count and one element and returning the new count. Any element other than the Job
 * must be the identical instance, or the result is Integer.MIN_VALUE. The Job is accepted when its
 * chain of ScopedJob parents reaches the collector's job; otherwise the emission came from another
 * coroutine, and the method throws.
 */
package unnamed;

public final class ContextCounter extends BaseLambda implements TwoArgFunction {
  public final SafeFlowCollector<?> flow;

  public ContextCounter(SafeFlowCollector<?> s) {
    super(2);
    this.flow = s;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int needsClone = ((Number) obj).intValue();
    Context2.Element element = (Context2.Element) obj2;
    Context2.Key key = element.getKey();
    Context2.Element ctxElem = this.flow.collectContext.get(key);
    if (key != Job.Key.INSTANCE) {
      if (element != ctxElem) {
        // Integer.MIN_VALUE marks a mismatch; later additions of one keep the total far below any
        // real count.
        return Integer.MIN_VALUE;
      }
      return needsClone + 1;
    }
    Job job = (Job) ctxElem;
    Job flowJob = (Job) element;
    // Climb through scoped jobs until reaching the collector's job or a job that is not scoped.
    while (true) {
      if (flowJob == null) {
        flowJob = null;
        break;
      }
      if (flowJob == job || !(flowJob instanceof ScopedJob)) {
        break;
      }
      ParentHandle parentHandle = ((ScopedJob) flowJob).getParentHandle();
      flowJob = parentHandle == null ? null : parentHandle.getParent();
    }
    if (flowJob == job) {
      // When both jobs are null the count is unchanged: a count of 2 stays 2, while matching
      // non-null jobs make it 3.
      return job != null ? needsClone + 1 : needsClone;
    }
    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + flowJob + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
  }
}

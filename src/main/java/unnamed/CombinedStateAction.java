/*
 * Joins two state actions into one function. invoke rejects a null state, runs the first action
 * and then the second on the same state, and returns Unit.
 */
package unnamed;

public final class CombinedStateAction extends Lambda implements Function1 {

  public final Function1<Object, Unit> firstAction;
  public final Function1<Object, Unit> secondAction;

  @Override public Object invoke(Object state) {
    ParameterChecks.checkNotNullParameter(state, "state");
    firstAction.invoke(state);
    secondAction.invoke(state);
    return Unit.INSTANCE;
  }

  public CombinedStateAction(Function1<Object, Unit> first, Function1<Object, Unit> second) {
    super(1);
    firstAction = first;
    secondAction = second;
  }
}

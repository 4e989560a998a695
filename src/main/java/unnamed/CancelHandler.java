/*
 * Completion node that passes the cause to its stored handler, whether it is told it was cancelled
 * or invoked directly as a function.
 */
package unnamed;

public final class CancelHandler extends CompletionNode {
    public final Func1<Throwable, UnitValue> handler;

    public CancelHandler(Func1<? super Throwable, UnitValue> handler) {
        this.handler = (Func1<Throwable, UnitValue>) handler;
    }

    @Override
    public void onCancelled(Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object value) {
        onCancelled((Throwable) value);
        return UnitValue.INSTANCE;
    }
}

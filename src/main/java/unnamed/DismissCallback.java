/*
 * No-argument function that calls the wrapped one-argument callback with false and then returns
 * the unit value.
 */
package unnamed;

public final class DismissCallback extends LambdaBase implements NoArgFunction {
    public final OneArgFunction<Boolean, UnitValue> callback;

    @Override
    public final Object invoke() {
        this.callback.invoke(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }

    public DismissCallback(final OneArgFunction<? super Boolean, UnitValue> callback) {
        super(0);
        this.callback = (OneArgFunction<Boolean, UnitValue>) callback;
    }
}

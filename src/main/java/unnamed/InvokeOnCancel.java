/*
 * Wraps a one-argument callback so that a cancellation cause reaches the same handler whether it
 * comes through onCancel or through the generic invoke. invoke also returns VoidResult.INSTANCE as
 * its result.
 */
package unnamed;

public final class InvokeOnCancel extends CancellationHandler {
    public final Callback1<Throwable, VoidResult> handler;

    public InvokeOnCancel(Callback1<? super Throwable, VoidResult> handler) {
        this.handler = (Callback1<Throwable, VoidResult>) handler;
    }

    @Override
    public void onCancel(Throwable cause) {
        handler.invoke(cause);
    }

    @Override
    public Object invoke(Object value) {
        Throwable cause = (Throwable) value;
        this.handler.invoke(cause);
        return VoidResult.INSTANCE;
    }

    @Override
    public String toString() {
        // The text is "InvokeOnCancel[", then classSimpleName of the handler, '@', hexAddress of
        // this wrapper, and ']'.
        StringBuilder sb = EnumUtils.stringBuilder("InvokeOnCancel[");
        sb.append(PlaceholderUtil.classSimpleName(this.handler));
        sb.append('@');
        sb.append(PlaceholderUtil.hexAddress(this));
        sb.append(']');
        return sb.toString();
    }
}

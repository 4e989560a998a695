/*
 * Disposes the wrapped handle whenever it is invoked. Both invoke overloads ignore the throwable,
 * and the generic one returns Unit. toString renders as DisposeOnCancel[handle].
 */
package unnamed;

public final class DisposeOnCancel extends CancelHandler {
    public final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.handle.dispose();
        return Unit.INSTANCE;
    }

    @Override
    public final void invoke(Throwable th) {
        this.handle.dispose();
    }

    @Override
    public final String toString() {
        StringBuilder sb = EnumUtil.newBuilder("DisposeOnCancel[");
        sb.append(this.handle);
        sb.append(']');
        return sb.toString();
    }
}

/*
 * Per-thread flag that reads false on each thread until that thread sets it.
 */
package unnamed;

public final class BooleanThreadLocal extends ThreadLocal
{
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}

/*
 * Produces an object by reflectively calling a stored static method with the target class and
 * level, and names itself by that class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvokeTask extends Decoder2 {
    public final int level;
    public final Method method;
    public final Class targetClass;

    public MethodInvokeTask(Method method, Class targetClass, int level) {
        this.method = method;
        this.targetClass = targetClass;
        this.level = level;
    }

    @Override
    public final Object newInstance() throws InvocationTargetException, IllegalAccessException {
        // The null receiver means the method must be static; reflection failures propagate to the
        // caller.
        return this.method.invoke(null, this.targetClass, Integer.valueOf(this.level));
    }

    @Override
    public final String toString() {
        return this.targetClass.getName();
    }
}

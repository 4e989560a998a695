/*
 * Produces an object by reflectively calling a stored static method with the target class and
 * Object.class as its arguments; toString shows the target class name.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends InstanceAllocator {
    public final Method method;
    public final Class targetClass;

    public MethodInvoker(Method method, Class cls) {
        this.method = method;
        this.targetClass = cls;
    }

    @Override
    public final Object invokeTarget() throws InvocationTargetException, IllegalAccessException {
        // The null receiver works only for a static method; any exception the method throws
        // arrives wrapped in InvocationTargetException.
        return this.method.invoke(null, this.targetClass, Object.class);
    }

    @Override
    public final String toString() {
        return this.targetClass.getName();
    }
}

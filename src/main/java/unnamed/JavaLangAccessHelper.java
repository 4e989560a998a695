/*
 * Looks up the runtime's internal JavaLangAccess object by reflection through
 * sun.misc.SharedSecrets, and yields null when that cannot be reached. At class load it probes the
 * object's stack-trace accessors. It also offers a helper that rethrows any Throwable unchecked.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class JavaLangAccessHelper {
    /**
     * Set before the static block below because it comes first in source order, so the block sees
     * its value; null when the lookup fails.
     */
    public static final Object javaLangAccess = fetchJavaLangAccess();

    @Deprecated
    public static RuntimeException rethrowUnchecked(Throwable th) {
        if (th instanceof RuntimeException) {
            throw ((RuntimeException) th);
        } else if (th instanceof Error) {
            throw ((Error) th);
        } else {
            throw new RuntimeException(th);
        }
    }

    // Probes the stack trace accessors of sun.misc.JavaLangAccess when that class is reachable.
    static {
        Method getStackTraceDepth = null;
        if (javaLangAccess != null) {
            Class[] params = {Throwable.class, int.class};
            try {
                Class.forName("sun.misc.JavaLangAccess", false, null).getMethod("getStackTraceElement", params);
            } catch (ThreadDeath th) {
                throw th;
            } catch (Throwable th) {
            }
        }
        if (javaLangAccess != null) {
            try {
                Class[] params2 = {Throwable.class};
                try {
                    getStackTraceDepth = Class.forName("sun.misc.JavaLangAccess", false, null).getMethod("getStackTraceDepth", params2);
                } catch (ThreadDeath th) {
                    throw th;
                } catch (Throwable th2) {
                }
                if (getStackTraceDepth != null) {
                    // Runs getStackTraceDepth once on a fresh Throwable, using a newly fetched
                    // access object; the result is dropped and reflective failures are ignored.
                    getStackTraceDepth.invoke(fetchJavaLangAccess(), new Throwable());
                }
            } catch (UnsupportedOperationException unused2) {

            } catch (IllegalAccessException unused3) {

            } catch (InvocationTargetException unused4) {

            }
        }
    }

    public static Object fetchJavaLangAccess() {
        Object invoke = null;
        try {
            // Loaded through the bootstrap loader (null) without initializing the class; any
            // failure leaves invoke null.
            invoke = Class.forName("sun.misc.SharedSecrets", false, null).getMethod("getJavaLangAccess").invoke(null);
        } catch (ThreadDeath th) {
            throw th;
        } catch (Throwable th2) {
        }
        return invoke;
    }
}

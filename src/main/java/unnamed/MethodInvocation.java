/*
 * Pairs a reflected Method with an unmodifiable view of its argument list and prints them as
 * declaring class, method name and arguments.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
  public final Method method;
  public final List<?> arguments;

  public MethodInvocation(Method method, List<?> arguments) {
    this.method = method;
    this.arguments = Collections.unmodifiableList(arguments);
  }

  @Override
  public String toString() {
    return String.format("%s.%s() %s",
        method.getDeclaringClass().getName(),
        method.getName(),
        arguments);
  }
}

/*
 * Declares one accessor whose implementers choose which Class object it returns.
 */
package unnamed;

public interface ClassProvider {
   Class<?> getTargetClass();
}

/*
 * Extends dm1 with a method that returns a Class object.
 */
package unnamed;

public interface Typed extends dm1 {

    Class<?> getType();

}

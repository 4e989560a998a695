/*
 * A modifier element that also exposes a reset operation taking no arguments.
 */
package unnamed;

public interface ResettableElement extends Modifier.Element {
    void reset();
}

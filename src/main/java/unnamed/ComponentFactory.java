/*
 * Single-method factory that builds a Component from the given ComponentArgs.
 */
package unnamed;

public interface ComponentFactory {
  Component create(ComponentArgs args);
}

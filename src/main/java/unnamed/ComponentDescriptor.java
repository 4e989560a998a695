/*
 * Describes a component target through its target class, its component specs and a parent
 * descriptor.
 */
package unnamed;

public interface ComponentDescriptor {
	ComponentSpec[] getComponents();

	ComponentDescriptor getParent();

	Class<?> getTargetClass();
}

/*
 * Marker interface extending gn that declares no members of its own.
 */
package unnamed;

public interface EventSource extends gn {
}

/*
 * Empty generic holder with two type parameters and no members.
 */
package unnamed;

public final class TypedPair<K, V> {
}

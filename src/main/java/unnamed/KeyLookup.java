/*
 * Single-method interface that maps a string key to an object.
 */
package unnamed;

public interface KeyLookup {
    Object lookup(String key);
}

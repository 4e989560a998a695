/*
 * Read-only view that exposes an enabled flag, a count and a StateSnapshot.
 */
package unnamed;

public interface ValueSnapshot {

    boolean isEnabled();

    int getCount();

    StateSnapshot getSnapshot();
}

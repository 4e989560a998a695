/*
 * Callback contract for lists of strings being added or removed.
 */
package unnamed;

import java.util.List;

public interface NameListener {
    void onStringsAdded(List<String> strings);

    void onStringsRemoved(List<String> strings);
}

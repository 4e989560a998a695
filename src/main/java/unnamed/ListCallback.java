/*
 * Callback that is handed the list of TextCue items on each update.
 */
package unnamed;

import java.util.List;

public interface ListCallback {
    void onItemsUpdated(List<TextCue> items);
}

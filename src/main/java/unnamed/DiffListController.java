package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of grid items whose pending update, a new list diffed against items (SwitchDelegate), is
 * applied with the diff reported to listCallback (EventConsumer kind 2).
 */
public final class DiffListController {
    public final List<RecordBase> items = new ArrayList<>();
    public final ListUpdateCallback listCallback;
    public boolean pendingUpdate;
    public boolean loading;

    public DiffListController(ListUpdateCallback listCallback) {
        this.listCallback = listCallback;
    }
}

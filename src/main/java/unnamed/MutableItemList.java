package unnamed;

import java.util.List;

/**
 * List that can copy itself, read items by index and register a listener.
 */
public interface MutableItemList extends List {
    MutableItemList copy();

    List<?> getItems();

    Object getItem(int index);

    void addItemListener(ByteString observable);
}

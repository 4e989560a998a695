/*
 * Supplies DiffUtil with comparisons between an old and a new list of RecordBase items, reading
 * both lists by position. Item identity depends only on a case-insensitive label match. Content
 * equality is checked per subtype: SessionHolder, KeyedItem and HeaderItem pairs are compared
 * field by field. Any other subtype, or a pair whose old and new subtypes differ, is reported as
 * changed.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Compares the old and new lists of the avatar grid for DiffUtil.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
  public ItemDiffCallback(List<RecordBase> old, List<RecordBase> latest) {
    this.oldItems = old;
    this.newItems = latest;
  }

  public final List<RecordBase> oldItems;
  public final List<RecordBase> newItems;

  @Override
  public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    RecordBase oldItem = this.oldItems.get(oldItemPosition);
    RecordBase newItem = this.newItems.get(newItemPosition);
    boolean same;
    if (oldItem instanceof SessionHolder) {
      Objects.requireNonNull((SessionHolder) oldItem);
      if (!(newItem instanceof SessionHolder)) {
        same = false;
      } else {
        SessionHolder holder = (SessionHolder) oldItem;
        if (holder == newItem) {
          same = true;
        } else {
          same = false;
          // A SessionHolder needs the same label ignoring case and the same kind before its
          // RawContact handles are compared; the same handle reference counts as equal at once.
          if (holder.label.equalsIgnoreCase(newItem.label) && holder.kind == newItem.kind) {
            RawContact handle = ((SessionHolder) newItem).handle;
            RawContact handle2 = holder.handle;
            if (handle2 == handle) {
              same = true;
            } else {
              // Otherwise the contacts must agree on id, name ignoring case, status, state, unread
              // count, members (by equals) and muted flag.
              same = handle2.getId() == handle.getId() &&
                holder.handle.getName().equalsIgnoreCase(handle.getName()) &&
                holder.handle.getStatus() == handle.getStatus() &&
                holder.handle.getState() == handle.getState() &&
                holder.handle.getUnreadCount() == handle.getUnreadCount() &&
                holder.handle.getMembers().equals(handle.getMembers()) &&
                holder.handle.isMuted() == handle.isMuted();
            }
          }
        }
      }
    } else if (oldItem instanceof KeyedItem) {
      Objects.requireNonNull((KeyedItem) oldItem);
      if (!(newItem instanceof KeyedItem)) {
        same = false;
      } else {
        KeyedItem keyedItem = (KeyedItem) oldItem;
        // KeyedItem pairs match when key is == and tag is equal.
        same = keyedItem.key == ((KeyedItem) newItem).key && keyedItem.tag.equals(((KeyedItem) newItem).tag);
      }
    } else if (!(oldItem instanceof HeaderItem)) {
      same = false;
    } else {
      Objects.requireNonNull((HeaderItem) oldItem);
      if (!(newItem instanceof HeaderItem)) {
        same = false;
      } else {
        HeaderItem headerItem = (HeaderItem) oldItem;
        if (headerItem == newItem) {
          same = true;
        } else {
          // HeaderItem pairs match when both index and section are ==.
          same = headerItem.index == ((HeaderItem) newItem).index && headerItem.section == ((HeaderItem) newItem).section;
        }
      }
    }
    return same;
  }

  @Override
  public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    RecordBase item1 = this.oldItems.get(oldItemPosition);
    RecordBase item2 = this.newItems.get(newItemPosition);
    // Subtype is ignored here, so a SessionHolder labelled "Chat" and a HeaderItem labelled "chat"
    // count as the same item; areContentsTheSame then returns false and DiffUtil reports a change,
    // not a remove and insert.
    return item1.label.equalsIgnoreCase(item2.label);
  }

  @Override
  public final int getOldListSize() {
    return this.oldItems.size();
  }

  @Override
  public final int getNewListSize() {
    return this.newItems.size();
  }
}

/*
 * RecyclerView adapter that shows an immutable list of Contact items in SelectedFriendViewHolder
 * rows. onCreateViewHolder makes every row the same kind of holder, onBindViewHolder hands the
 * contact at a position to that holder, and the remove listener is attached only while the row's
 * view is on screen.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * onBindViewHolder indexes this list directly and getItemCount reports its size, so both must
     * match what the RecyclerView was last told.
     */
    public ImmutableList<Contact> items;

    public SelectedFriendViewHolder.OnRemoveListener itemListener;

    public ItemListAdapter() {
        items = ImmutableList.of();
    }

    /**
     * Detaching clears the holder's remove listener, and attaching sets it from itemListener. A
     * changed itemListener reaches a holder only when it is attached again.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ((SelectedFriendViewHolder) viewHolder).removeListener = null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The row count always equals the size of the current items list.
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((SelectedFriendViewHolder) viewHolder).bindItem(this.items.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is ignored, so every row is built by the same factory.
        return SelectedFriendViewHolder.create(viewGroup);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        ((SelectedFriendViewHolder) viewHolder).removeListener = this.itemListener;
    }
}

package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every holder is cast to SelectedFriendViewHolder, so any other holder type throws
 * ClassCastException.
 */
public final class ItemListAdapter extends RecyclerView.Adapter {
    public fg1<Contact> items;

    public SelectedFriendViewHolder.RemoveListener itemListener;

    public ItemListAdapter() {
        fg1.b emptyIterator = fg1.n;
        items = es2.q;
    }

    /**
     * m clears the holder's remove listener, and l sets it from itemListener. A changed
     * itemListener reaches a holder only when l runs again.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void m(RecyclerView.ViewHolder viewHolder) {
        ((SelectedFriendViewHolder) viewHolder).removeListener = null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The count follows `items`. Replacing the list needs an adapter notification to be shown.
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((SelectedFriendViewHolder) viewHolder).bindItem(this.items.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return SelectedFriendViewHolder.create(viewGroup);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void l(RecyclerView.ViewHolder viewHolder) {
        ((SelectedFriendViewHolder) viewHolder).removeListener = this.itemListener;
    }
}

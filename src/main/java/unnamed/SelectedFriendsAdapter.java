package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;

/**
 * Grid of the friends chosen for a new group (GroupNameActivity); a tap on one goes to
 * updateCallback, which drops it from the choice.
 */
public final class SelectedFriendsAdapter extends RecyclerView.Adapter<SelectedFriendViewHolder> {
    public ImmutableList<Contact> items = ImmutableList.of();
    public SelectedFriendViewHolder.OnRemoveListener updateCallback;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final SelectedFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SelectedFriendViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(SelectedFriendViewHolder holder, int position) {
        holder.bindItem(items.get(position));
        holder.removeListener = updateCallback;
    }
}

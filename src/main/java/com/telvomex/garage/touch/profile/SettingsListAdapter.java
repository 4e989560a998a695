/*
 * Feeds a RecyclerView from the items list, inflating one TextView row per item and binding its
 * title, colour and click. The owner replaces items and must then call notifyDataSetChanged, since
 * the adapter does not watch the list.
 */
package com.telvomex.garage.touch.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.telvomex.garage.nian.R;

import unnamed.ResourceItem;

/** Rows of the profile and settings menus, one title each; a tap goes to the listener. */
public final class SettingsListAdapter extends RecyclerView.Adapter<SettingsListAdapter.ItemViewHolder> {

    public interface ItemClickListener {
        void onItemClick(ResourceItem item);
    }

    public final ItemClickListener listener;
    public final LayoutInflater inflater;
    public ImmutableList<ResourceItem> items = ImmutableList.of();

    public SettingsListAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must itself be a TextView, or the cast fails; attachToRoot is
        // false because RecyclerView adds the view itself.
        return new ItemViewHolder((TextView) inflater.inflate(R.layout.item_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ResourceItem item = items.get(position);
        // Text and colour are both set on every bind because holders are reused: without the
        // dark-grey branch, a row that once showed log-out would keep its colour.
        holder.titleView.setText(item.titleRes);
        // The log-out row is set apart by its colour.
        holder.titleView.setTextColor(holder.titleView.getContext().getColor(
                item.titleRes == R.string.settings_logout ? R.color.log_out_text_color : R.color.dark_grey));
        // The listener captures this bind's item, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ItemViewHolder(TextView view) {
            super(view);
            titleView = view;
        }
    }
}

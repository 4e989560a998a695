/*
 * RecyclerView adapter that shows each LinkedAccount as one row with its name. Each row gets a
 * click listener built from the adapter, the item and the value 4. The owner replaces items
 * wholesale and must then call notifyDataSetChanged, as showDevices does.
 */
package com.telvomex.garage.touch.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.telvomex.garage.nian.R;

import unnamed.DialogActionListener;
import unnamed.LinkedAccount;
import unnamed.RelativeLayoutBinding;

public final class ProfileListAdapter extends RecyclerView.Adapter {

  public interface ProfileSelectListener {
  }

  public final ProfileSelectListener listener;
  public final LayoutInflater inflater;

  /**
   * Starts empty, so getItemCount returns 0 before the first update.
   */
  public ImmutableList<LinkedAccount> items = ImmutableList.of();

  public ProfileListAdapter(Context context, ProfileSelectListener listener) {
    this.listener = listener;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_profile_list, parent, false);
    return new ProfileViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LinkedAccount item = items.get(position);
    ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
    viewHolder.titleView.setText(item.getName());
    // A new listener is set on each bind, so a recycled row never keeps the previous item's click.
    viewHolder.itemView.setOnClickListener(new DialogActionListener(this, item, 4));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public ProfileViewHolder(View view) {
      super(view);
      RelativeLayoutBinding binding = RelativeLayoutBinding.bind(view);
      // The row's name is shown in the layout's subtitle view.
      titleView = (TextView) binding.subtitleView;
    }
  }
}

/*
 * Keeps two contact lists: allItems, set by setItems, and items, the part of it that filter keeps.
 * The RecyclerView shows only items. Each setItems or applyFilter call recomputes items from
 * allItems and redraws the whole list. Binding a row fills the name, the formatted phone, the
 * selected state and the avatar, which is either a Picasso load or the name's first letter. It
 * also attaches a new click router tied to that row's contact.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;
import com.telvomex.garage.nian.R;

/**
 * Contact list of the friend pickers (GroupFriendsActivity, SelectMemberActivity): a tap on a row
 * goes to itemListener; chosen contacts are shown activated. items is allItems narrowed by filter.
 */
public final class FriendsAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    public ImmutableList<Contact> allItems = ImmutableList.of();
    public ImmutableList<Contact> items = ImmutableList.of();
    public final NameFilter filter = new NameFilter();
    public ContactPickerPresenter.Listener itemListener;

    public final void setItems(ImmutableList<Contact> contacts) {
        allItems = contacts;
        applyFilter();
    }

    public final void applyFilter() {
        items = filter.apply(allItems);
        // Redraws every row, since the filtered list can change anywhere, not just at one
        // position.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_participant, parent, false));
    }

    @Override
    public final void onBindViewHolder(ContactViewHolder holder, int position) {
        Contact contact = items.get(position);
        // This adapter always hides the shared row layout's admin and premium markers.
        holder.binding.admin.setVisibility(View.GONE);
        holder.binding.avatarPremiumIndicator.setVisibility(View.GONE);
        holder.binding.name.setText(contact.getName());
        holder.binding.phone.setText(AccountHelper.formatInternational(contact.getPhone()));
        holder.itemView.setActivated(contact.isSelected());
        Uri photo = contact.getAvatar();
        // A recycled row may still have another contact's image loading, so that request is
        // cancelled first; otherwise a late image could land on this row.
        Picasso.get().cancelRequest(holder.binding.avatar);
        // Reset before the branch so the row never shows the previous contact's photo while the
        // new one loads or when there is none.
        holder.binding.avatar.setImageResource(R.drawable.avatar_placeholder);
        if (photo == null || Uri.EMPTY.equals(photo)) {
            String name = contact.getName();
            holder.binding.placeholder.setVisibility(View.VISIBLE);
            // The first character, upper-cased: a contact named "zoe" shows "Z". A null or empty
            // name leaves the placeholder blank.
            holder.binding.placeholder.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        } else {
            holder.binding.placeholder.setVisibility(View.GONE);
            Picasso.get().load(photo).placeholder(R.drawable.avatar_placeholder).into(holder.binding.avatar);
        }
        // A tap goes through the row's presenter to itemListener (ClickRouter kind 5).
        holder.itemView.setOnClickListener(new ClickRouter(new ContactPickerPresenter(contact, itemListener), 5));
    }
}

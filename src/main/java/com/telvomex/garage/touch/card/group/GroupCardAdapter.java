/*
 * Draws the group card's list from items, a list of entries whose key is the row's view type and
 * whose value is that row's data. getItemViewType reads the key, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills participant and subheader rows from the value. Join,
 * leave and add-member rows carry no data. Their listeners are set on the adapter by
 * GroupCardActivity, passed to the holders when the rows attach, and removed when the rows detach.
 */
package com.telvomex.garage.touch.card.group;

import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import java.util.Map;

import unnamed.AddMemberViewHolder;
import unnamed.ContactSummary;
import unnamed.ContactViewHolder;
import unnamed.ImageLoadCallback;
import unnamed.JoinButtonViewHolder;
import unnamed.LeaveViewHolder;
import unnamed.SubheaderItem;
import unnamed.SubheaderViewHolder;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class GroupCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty until the activity's setItems replaces it.
     */
    public ImmutableList<Map.Entry<Integer, Object>> items = ImmutableList.of();
    /**
     * The holders read these three only at attach time, so they must be set before rows appear.
     */
    public LeaveListener leaveListener;
    public JoinListener joinListener;
    public AddMemberListener addMemberListener;

    public interface LeaveListener {
        void onLeaveClicked();
    }

    /** Handed to the join row; its button's ClickHandler runs the join (see GroupCardActivity.JoinHandler). */
    public interface JoinListener {}

    public interface AddMemberListener {
        void onAddMemberClicked();
    }

    // view types: 1 participant, 2 subheader, 3 join, 4 leave, 5 add member
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new ContactViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_group_participant, parent, false));
                break;
            case 2:
                viewHolder = new SubheaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.subheader_card, parent, false));
                break;
            case 3:
                viewHolder = new JoinButtonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_group_join, parent, false));
                break;
            case 4:
                viewHolder = new LeaveViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_group_leave, parent, false));
                break;
            case 5:
                viewHolder = new AddMemberViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_add_group_member, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map.Entry<Integer, Object> item = items.get(position);
        // Participant rows whose entry or value is null are left unbound.
        if (holder instanceof ContactViewHolder && item != null && item.getValue() != null) {
            ContactViewHolder contactHolder = (ContactViewHolder) holder;
            ContactSummary contact = (ContactSummary) item.getValue();
            // Type 1 marks an admin. The premium badge needs both an admin and status 2.
            contactHolder.binding.admin.setVisibility(contact.getType() == 1 ? View.VISIBLE : View.GONE);
            contactHolder.binding.avatarPremiumIndicator.setVisibility(
                    contact.getType() == 1 && contact.getStatus() == 2 ? View.VISIBLE : View.GONE);
            // state 2 is shown dimmed with a placeholder, state 5 is a deleted account
            contactHolder.itemView.setAlpha(contact.getState() == 2 ? 0.6F : 1.0F);
            contactHolder.binding.name.setText(contact.getState() == 5
                    ? contactHolder.itemView.getContext().getString(R.string.deleted_friend_name)
                    : contact.getName());
            // The number is shown in national format. It is blanked for deleted accounts
            // or a null number, so a recycled row never keeps an old number.
            contactHolder.binding.phone.setText(contact.getState() != 5 && contact.getNumber() != null
                    ? PhoneNumberUtil.getInstance().format(contact.getNumber(), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                    : "");
            int state = contact.getState();
            // Cancelling first stops an earlier load, started for another contact, from landing in
            // this recycled row.
            Picasso.get().cancelRequest(contactHolder.binding.avatar);
            if (state == 5) {
                contactHolder.binding.avatar.setImageResource(R.drawable.ic_deleted_account);
            } else if (state == 2) {
                contactHolder.binding.avatar.setImageResource(R.drawable.avatar_placeholder);
            } else {
                // The placeholder is set before loading, so the previous contact's picture never
                // shows while the new one loads.
                contactHolder.binding.avatar.setImageResource(R.drawable.avatar_placeholder);
                Uri avatarUri = contact.getAvatarUri();
                // Uri.EMPTY means the contact has no picture, so no network load is started and
                // the holder draws its fallback avatar.
                if (Uri.EMPTY.equals(avatarUri)) {
                    contactHolder.bindFallbackAvatar(contact);
                } else {
                    RequestCreator request = Picasso.get().load(avatarUri);
                    request.placeholder(R.drawable.avatar_placeholder);
                    // The callback is given the holder and the contact when the load finishes.
                    request.into(contactHolder.binding.avatar, new ImageLoadCallback(contactHolder, contact));
                }
            }
        } else if (holder instanceof SubheaderViewHolder) {
            SubheaderViewHolder subheaderHolder = (SubheaderViewHolder) holder;
            // For key 2 the value must be a SubheaderItem, or this cast fails.
            SubheaderItem subheader = (SubheaderItem) item.getValue();
            subheaderHolder.binding.title.setText(subheader.title);
        }
    }

    /**
     * Join, leave and add-member rows have no per-position data. Their behaviour comes only from
     * the listener set here when attached, and onViewDetachedFromWindow clears it again.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof LeaveViewHolder) {
            ((LeaveViewHolder) holder).listener = leaveListener;
        } else if (holder instanceof JoinButtonViewHolder) {
            ((JoinButtonViewHolder) holder).selectedGroup = joinListener;
        } else if (holder instanceof AddMemberViewHolder) {
            ((AddMemberViewHolder) holder).listener = addMemberListener;
        }
    }

    /**
     * Clearing the listener means a detached holder no longer references the activity's
     * listener.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof LeaveViewHolder) {
            ((LeaveViewHolder) holder).listener = null;
        } else if (holder instanceof JoinButtonViewHolder) {
            ((JoinButtonViewHolder) holder).selectedGroup = null;
        } else if (holder instanceof AddMemberViewHolder) {
            ((AddMemberViewHolder) holder).listener = null;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The entry's key is the view type itself; for example an entry (2, SubheaderItem) makes a
        // subheader row.
        return items.get(position).getKey();
    }
}

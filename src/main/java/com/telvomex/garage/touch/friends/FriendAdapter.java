/*
 * Feeds the friend list with two kinds of entries: headers (FriendHeaderItem, view type 0) and
 * friend entries (ConversationState2, view type 1). Any other entry or view type throws
 * IllegalArgumentException. Binding a friend derives the second line, the avatar, the status or
 * action button, the action label and the badge from the entry's type and its video and poke
 * counts. It also resets the flip and swipe state that a recycled holder may still carry. The
 * listener given to the constructor is set on each bound holder, and ItemDiffCallback decides
 * which rows the list diff treats as the same.
 */
package com.telvomex.garage.touch.friends;

import androidx.recyclerview.widget.ListAdapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import unnamed.ConversationState2;
import unnamed.FriendHeaderItem;
import unnamed.FriendHeaderViewHolder;
import unnamed.ListEntry;
import unnamed.FriendViewHolder;
import unnamed.HolderClickAction;
import unnamed.MemberStore;
import unnamed.RawContact;
import unnamed.Strings;

public final class FriendAdapter extends ListAdapter<ListEntry, RecyclerView.ViewHolder> {

    @Override
    public final int getItemViewType(int position) {
        // The view type returned here must match the cases in onCreateViewHolder, where 0 builds a
        // header holder and 1 builds a friend holder.
        final ListEntry item = getItem(position);
        if (item instanceof FriendHeaderItem) {
            return 0;
        } else if (item instanceof ConversationState2) {
            return 1;
        } else {
            throw new IllegalArgumentException(Strings.concat("Unrecognized item type in position ", position));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListEntry item = getItem(position);
        if (holder instanceof FriendHeaderViewHolder) {
            final FriendHeaderViewHolder headerViewHolder = (FriendHeaderViewHolder) holder;
            int titleRes = ((FriendHeaderItem) item).getTitleRes();
            headerViewHolder.binding.title.setText(titleRes);
        } else if (holder instanceof FriendViewHolder) {
            final FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            ConversationState2 friend = (ConversationState2) item;
            // The holder records its adapter position when it is bound.
            if (friendViewHolder.boundPosition != position) {
                friendViewHolder.boundPosition = position;
            }
            friendViewHolder.item = friend;
            String name = friend.getName();
            friendViewHolder.name.setText(name);
            RawContact contact = friend.getConversationItem();
            Resources resources = friendViewHolder.itemView.getContext().getResources();
            // Both counts are stored as long and narrowed to int here; only their sign decides
            // what is shown.
            int videoCount = (int) friendViewHolder.item.getVideoCount();
            int pokeCount = (int) friendViewHolder.item.getPokeCount();
            // Priority for the second line is videos first, then pokes, then the phone number for
            // types other than 2 and 5, and otherwise the invitation text. For example, type 5
            // with 0 videos and 0 pokes shows the invitation text, while type 5 with 3 videos
            // shows the group video text with the admin's name.
            if (videoCount <= 0) {
                if (pokeCount > 0) {
                    String pokeText = resources.getString(R.string.second_line_poke_message);
                    friendViewHolder.secondLine.setText(pokeText);
                } else if (friendViewHolder.item.getType() != 2 && friendViewHolder.item.getType() != 5) {
                    friendViewHolder.secondLine.setText(friendViewHolder.item.getFormattedPhone());
                } else {
                    String invitationText = resources.getString(R.string.second_line_invitation_message);
                    friendViewHolder.secondLine.setText(invitationText);
                }
            } else {
                String videoText = resources.getString(R.string.second_line_video_message);
                if (friendViewHolder.item.getType() == 5) {
                    videoText = resources.getString(R.string.second_line_group_video_message,
                            MemberStore.getInstance(contact).getAdminName());
                }
                friendViewHolder.secondLine.setText(videoText);
            }
            // Type 5 swaps the single avatar for the group avatar, which is filled from members
            // only when there is a contact.
            if (friendViewHolder.item.getType() == 5) {
                friendViewHolder.avatar.setVisibility(View.INVISIBLE);
                friendViewHolder.groupAvatar.setVisibility(View.VISIBLE);
                if (contact != null) {
                    friendViewHolder.groupAvatar.bindMembers(contact);
                }
            } else {
                friendViewHolder.avatar.setVisibility(View.VISIBLE);
                friendViewHolder.groupAvatar.setVisibility(View.INVISIBLE);
                friendViewHolder.bindAvatar(friendViewHolder.item.getAvatar(), friendViewHolder.item.getName());
            }
            // Types 3 and 4 show a status text in place of the action button, a friend (6) shows
            // neither; every other type shows the button.
            if (friendViewHolder.item.getType() == 3) {
                friendViewHolder.status.setText(friendViewHolder.invitedLabel);
                friendViewHolder.status.setVisibility(View.VISIBLE);
                friendViewHolder.actionButton.setVisibility(View.GONE);
            } else if (friendViewHolder.item.getType() == 6) {
                friendViewHolder.status.setVisibility(View.GONE);
                friendViewHolder.actionButton.setVisibility(View.GONE);
            } else if (friendViewHolder.item.getType() != 4) {
                friendViewHolder.status.setVisibility(View.GONE);
                friendViewHolder.actionButton.setVisibility(View.VISIBLE);
            } else {
                friendViewHolder.status.setText(friendViewHolder.blockedLabel);
                friendViewHolder.status.setVisibility(View.VISIBLE);
                friendViewHolder.actionButton.setVisibility(View.GONE);
            }
            // Ending the flip animation first jumps it to its final values, so the resets that
            // follow are not overwritten by a running animator; together they leave a recycled row
            // flat, opaque and without a swipe background.
            friendViewHolder.flipAnimator.end();
            int type = friend.getType();
            // Types 2 and 5 get the invite label and type 1 (a request) the accepting label. Any
            // other type keeps whatever label the recycled holder had.
            if (type != 2 && type != 5) {
                if (type == 1) {
                    friendViewHolder.actionLabel.setText(friendViewHolder.acceptingLabel);
                }
            } else {
                friendViewHolder.actionLabel.setText(friendViewHolder.invitingLabel);
            }
            friendViewHolder.foreground.setAlpha(1.0F);
            friendViewHolder.foreground.setBackground(null);
            friendViewHolder.foreground.setRotationX(0.0F);
            friendViewHolder.swipeBackground.setVisibility(View.INVISIBLE);
            // A new click action is made on every bind, tied to this holder.
            friendViewHolder.actionButton.setOnClickListener(new HolderClickAction(friendViewHolder, 5));
            // The badge uses the raw long count; any positive value shows it.
            if (friend.getVideoCount() > 0L) {
                friendViewHolder.badge.setVisibility(View.VISIBLE);
                friendViewHolder.badge.setBackgroundResource(R.drawable.badge_accent);
            } else {
                friendViewHolder.badge.setVisibility(View.GONE);
            }
            // Set on each bind, so clicks always reach the listener this adapter was built with.
            friendViewHolder.listener = itemListener;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                int headerMarker = FriendHeaderViewHolder.VIEW_TYPE;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_header, parent, false);
                return new FriendHeaderViewHolder(view);
            }
            case 1: {
                int friendMarker = FriendViewHolder.VIEW_TYPE;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item, parent, false);
                return new FriendViewHolder(view);
            }
            default:
                throw new IllegalArgumentException(Strings.concat("Unknown holder type ", viewType));
        }
    }

    public static final class ItemDiffCallback extends DiffUtil.ItemCallback<ListEntry> {
        // Headers match by title, entries by conversation and name.
        @Override
        public final boolean areItemsTheSame(ListEntry oldItem, ListEntry newItem) {
            if (oldItem instanceof ConversationState2 && newItem instanceof ConversationState2) {
                ConversationState2 a = (ConversationState2) oldItem;
                ConversationState2 b = (ConversationState2) newItem;
                // Two friend entries are the same row only if their conversation ids match (null
                // ids are compared with Objects.equals) and their names are equal, so a rename is
                // diffed as a remove plus an insert.
                return java.util.Objects.equals(a.getConversationId(), b.getConversationId())
                        && a.getName().equals(b.getName());
            }
            // Headers, and any pair that mixes a header with a friend, fall back to equals.
            return oldItem.equals(newItem);
        }

        @Override
        public final boolean areContentsTheSame(ListEntry oldItem, ListEntry newItem) {
            // For rows judged the same, full equality decides whether the row is rebound.
            return oldItem.equals(newItem);
        }
    }

    /**
     * Passed in by the activity and handed to every bound friend holder.
     */
    public final FriendViewHolder.FriendActionListener itemListener;


    public FriendAdapter(DiffUtil.ItemCallback<ListEntry> diffCallback,
                         FriendViewHolder.FriendActionListener itemListener) {
        super(diffCallback);
        this.itemListener = itemListener;
    }
}

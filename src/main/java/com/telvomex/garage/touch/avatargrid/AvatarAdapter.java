/*
 * Shows a list of RecordBase items as rows of a RecyclerView grid, in six view types: a grid
 * header, section subheaders, single avatars, group avatars, an empty state and a
 * subscription-ending row. getItemViewType picks each row's type from the record's kind ordinal,
 * its label and its runtime class, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder hands the record and the shared Listener to the holder. Group holders get the
 * listener only while attached to the window, and every holder is unbound when recycled.
 * dataObserver relays range events from elsewhere into this adapter's own notify calls.
 */
package com.telvomex.garage.touch.avatargrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarViewHolder;
import unnamed.BaseViewHolder;
import unnamed.EmptyState;
import unnamed.EmptyViewHolder;
import unnamed.EnumUtil;
import unnamed.GroupConversationViewHolder;
import unnamed.HeaderViewHolder;
import unnamed.RawContact;
import unnamed.RecordBase;
import unnamed.SessionHolder;
import unnamed.SubheaderViewHolder;
import unnamed.SubscriptionEndingViewHolder;

public final class AvatarAdapter extends RecyclerView.Adapter {
    public final Listener listener;
    /**
     * Starts empty, so the grid shows no rows until a list is assigned; positions passed to
     * getItemViewType and onBindViewHolder index straight into it, so it must match what was last
     * notified.
     */
    public List<RecordBase> items = new ArrayList<>();
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onItemRangeChanged(int i, int i2, Object obj) {
            // The payload is dropped, so changed rows are rebound in full rather than with a
            // partial payload.
            AvatarAdapter.this.notifyItemRangeChanged(i, i2);
        }

        @Override
        public final void onItemRangeInserted(int i, int i2) {
            AvatarAdapter.this.notifyItemRangeInserted(i, i2);
        }

        @Override
        public final void onItemRangeRemoved(int i, int i2) {
            AvatarAdapter.this.notifyItemRangeRemoved(i, i2);
        }

        @Override
        public final void onItemRangeChanged(int i, int i2) {
            AvatarAdapter.this.notifyItemRangeChanged(i, i2);
        }
    };

    public AvatarAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        RecordBase recordBase = this.items.get(i);
        // Ordinal 0 gives the grid header (type 4) and ordinal 4 the subscription-ending row (type
        // 5). Ordinals 1 to 3 go on to the label and class checks below, and any other ordinal
        // throws.
        int kindOrdinal = EnumUtil.ordinal(recordBase.kind);
        String label = recordBase.label;
        if (kindOrdinal == 0) {
            return 4;
        }
        if (!(kindOrdinal == 1 || kindOrdinal == 2 || kindOrdinal == 3)) {
            if (kindOrdinal == 4) {
                return 5;
            }
            throw new IllegalArgumentException("Unknown item type");
        }
        // Section subheaders match by label, ignoring case, before the record's class is looked
        // at; for example, kind ordinal 2 with label "TODAY_HEADER" gives type 0.
        if (label.equalsIgnoreCase("today_header") || label.equalsIgnoreCase("this_week_header") || label.equalsIgnoreCase("older_header")) {
            return 0;
        }
        // Contact type 2 maps to the group cell (2) and type 1 to the single avatar (1); any other
        // contact type falls through to type 5.
        if (recordBase instanceof SessionHolder) {
            RawContact rawContact = ((SessionHolder) recordBase).handle;
            if (rawContact.getType() == 2) {
                return 2;
            }
            if (rawContact.getType() == 1) {
                return 1;
            }
        } else if (recordBase instanceof EmptyState) {
            return 3;
        }
        // Reached, for example, by a kind-1 record that is neither a SessionHolder nor an
        // EmptyState, which then renders as the subscription-ending row.
        return 5;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Types 0 to 4 each get their own layout; the default branch serves type 5 and any other
        // value.
        switch (i) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subheader_custom, viewGroup, false);
                return new SubheaderViewHolder(view);
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_avatar, viewGroup, false);
                return new AvatarViewHolder(view);
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_avatar_group, viewGroup, false);
                return new GroupConversationViewHolder(view);
            case 3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view, viewGroup, false);
                return new EmptyViewHolder(view);
            case 4:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_avatargrid_header, viewGroup, false);
                return new HeaderViewHolder(view);
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subscription_ending, viewGroup, false);
                return new SubscriptionEndingViewHolder(view);
        }
    }

    /**
     * Every holder created above must extend BaseViewHolder, or this cast fails.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((BaseViewHolder) viewHolder).bind(this.items.get(i), this.listener);
    }

    /**
     * Only group holders get the listener when attached. Detaching clears it again, so a detached
     * group holder keeps no listener.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        if (holder instanceof GroupConversationViewHolder) {
            holder.listener = this.listener;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        if (holder instanceof GroupConversationViewHolder) {
            holder.listener = null;
        }
    }

    /**
     * Recycled holders are unbound before RecyclerView reuses them for another position.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((BaseViewHolder) viewHolder).unbind();
    }

    /** What the grid's cells report (AvatarGridActivity). */
    public interface Listener {
        void onConversationClick(RawContact conversation);

        void onConversationLongClick(RawContact conversation);

        void onSubscriptionEndClicked();

        void onSubscriptionEndClosed();
    }
}

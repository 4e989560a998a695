package unnamed;

import android.view.View;

/**
 * Clicks inside a blocked-friend row (FriendViewHolder2), chosen by kind.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final FriendViewHolder2 holder;
    public final int kind;

    public HolderClickListener(FriendViewHolder2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Unblock: flip the row to its reverse face and tell the listener.
                holder.flipSet.start();
                if (holder.listener != null) {
                    holder.listener.onUnblock(holder.item);
                }
                return;
            default:
                holder.itemView.performClick();
        }
    }
}

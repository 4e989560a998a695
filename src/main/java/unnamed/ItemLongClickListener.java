package unnamed;

import android.view.View;

/** Long press on a group cell of the avatar grid: the listener opens the group's card. */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final GroupConversationViewHolder holder;

    public ItemLongClickListener(GroupConversationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        RawContact conversation = holder.conversation;
        if (conversation == null || holder.listener == null) {
            return false;
        }
        holder.listener.onConversationLongClick(conversation);
        return true;
    }
}

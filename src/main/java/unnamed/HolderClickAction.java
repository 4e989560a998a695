package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.card.group.GroupCardActivity;

/**
 * Clicks inside a FriendViewHolder row, chosen by kind.
 */
public final class HolderClickAction implements View.OnClickListener {
    public final FriendViewHolder holder;
    public final int kind;

    public HolderClickAction(FriendViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                // The action button: add or invite the bound entry.
                if (holder.listener != null && holder.item != null) {
                    holder.listener.onActionClicked(holder.item);
                }
                return;
            default: {
                // The row itself: a friend's or group's card, for entries with a conversation.
                ConversationState2 item = holder.item;
                if (item == null || item.getConversationId() == null || item.getConversationId().isEmpty()) {
                    return;
                }
                Context context = view.getContext();
                Class<?> card = item.getType() == 5 ? GroupCardActivity.class : FriendCardActivity.class;
                Intent intent = new Intent(context, card);
                intent.putExtra("conversation_id", item.getConversationId());
                context.startActivity(intent);
            }
        }
    }
}

package unnamed;

import android.view.View;

import com.telvomex.garage.touch.avatargrid.AvatarAdapter;

/**
 * Tap on an avatar-grid cell: kind 0 a group (GroupConversationViewHolder), kind 1 a one-on-one
 * conversation (AvatarViewHolder). The listener gets the cell's conversation.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AvatarAdapter.Listener listener;
    public final BaseViewHolder holder;
    public final int kind;

    public ItemClickListener(AvatarAdapter.Listener listener, BaseViewHolder holder, int kind) {
        this.listener = listener;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RawContact conversation;
        switch (kind) {
            case 0:
                conversation = ((GroupConversationViewHolder) holder).conversation;
                break;
            default:
                conversation = ((AvatarViewHolder) holder).conversation;
                break;
        }
        // A recycled cell has no conversation until it is bound again.
        if (conversation != null) {
            listener.onConversationClick(conversation);
        }
    }
}

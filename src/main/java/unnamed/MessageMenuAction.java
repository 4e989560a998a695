package unnamed;

/**
 * The long-click menu of a message: item 0 opens the forward screen on it, item n + 1 is delete
 * type n (0 for me, 1 for everyone). Either way the lock the long press put on the list is released.
 */
public final class MessageMenuAction implements DialogListener {
    public final ConversationItemHolder<?> holder;

    public MessageMenuAction(ConversationItemHolder<?> holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(int position) {
        ConversationListAdapter listener = (ConversationListAdapter) holder.listener;
        if (listener != null) {
            if (position == 0) {
                ((BaseConversationActivity) holder.itemView.getContext()).presenter.forward((IdentifiableItem) holder.getItem());
            } else {
                listener.onDeleteSelected(holder, position - 1);
            }
            listener.onLockReleased();
        }
    }

    @Override
    public final void onPositiveClick() {
        ConversationListAdapter listener = (ConversationListAdapter) holder.listener;
        if (listener != null) {
            listener.onLockReleased();
        }
    }
}

package unnamed;

/**
 * The long-click menu of a message: item n is delete type n (0 for me, 1 for everyone). Either way
 * the lock the long press put on the list is released.
 */
public final class MessageMenuAction implements DialogListener {
    public final AlertDialog2<?> holder;

    public MessageMenuAction(AlertDialog2<?> holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(int position) {
        ConversationListAdapter listener = (ConversationListAdapter) holder.listener;
        if (listener != null) {
            listener.onDeleteSelected(holder, position);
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

package unnamed;

import io.reactivex.rxjava3.functions.Action;

/**
 * Work of the conversation presenter run off the main thread, told apart by kind. Kind 1 sends the
 * recorded preview as a new message of the conversation.
 */
public final class ChatListAction implements Action {
    public final ChatListState state;
    public final PreviewItem item;
    public final int kind;

    public ChatListAction(ChatListState state, PreviewItem item, int kind) {
        this.state = state;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default:
                state.sendPreview(item);
                break;
        }
    }
}

package unnamed;

import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;

/**
 * The conversation screen's item-animator callback: when the animator goes idle it lays out the
 * owner's list again.
 */
public final class RecyclerOwner implements ConversationItemAnimator.Callback {
    public final BaseConversationActivity owner;

    public RecyclerOwner(BaseConversationActivity owner) {
        this.owner = owner;
    }
}

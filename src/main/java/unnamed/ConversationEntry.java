package unnamed;

/** A conversation with its block state, as the block sync reads it. */
public final class ConversationEntry {
    public final String conversationId;
    public final BlockState blockState;

    public ConversationEntry(String conversationId, BlockState blockState) {
        this.conversationId = conversationId;
        this.blockState = blockState;
    }
}

package unnamed;

import java.util.Objects;

/** Turns list rows into the conversation's items, and a recorded preview into the message sent. */
public final class MessageMapper {

    /** Case of each list row type (by ordinal) in the item mapping: 1 video ... 5 removed. */
    public static final class ListItemType {
        public static final int[] mapping = {1, 2, 3, 4, 5};
    }

    /** The recording preview row of the list. */
    public final PreviewItem map(ListItem listItem) {
        Objects.requireNonNull(listItem, "listItem");
        return new PreviewItem(listItem.getVideoId(), listItem.getMessageId(), listItem.getVideoUri(),
                listItem.getThumbUri(), listItem.getVideoSessionId(), listItem.getLocation(), listItem.author(),
                listItem.getStatus(), listItem.getTimestamp(), !listItem.isPreviewLocationDisabled(),
                listItem.previewFlipFace(), false);
    }

    /** The message row for a recorded preview, to be sent in the conversation. */
    public final ListItem toMessage(PreviewItem item, RawContact conversation) {
        Objects.requireNonNull(item, "item");
        return ListItem.builder()
                .setVideoId(item.messageId)
                .setMessageId(item.conversationMessageId)
                .setConversationId(conversation.getId())
                .setTimestamp(item.timestamp)
                .setVideoUri(item.messageUri)
                .setThumbUri(item.thumbUri)
                .setAuthor(item.author)
                .setHasSyncCompleted(false)
                .setVideoStatus(item.status)
                .build();
    }
}

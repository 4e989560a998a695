package unnamed;

/**
 * Deletes every video row of one conversation; a NULL argument matches none.
 */
public final class DeleteByConversationQuery extends t53 {

    public DeleteByConversationQuery(vw2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM videos WHERE conversation_id = ?";
    }
}

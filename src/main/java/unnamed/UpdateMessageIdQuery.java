package unnamed;

/**
 * Sets message_id only where both video_id and conversation_id match.
 */
public final class UpdateMessageIdQuery extends t53 {

    public UpdateMessageIdQuery(vw2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE videos SET message_id = ? WHERE video_id = ? AND conversation_id = ?";
    }
}

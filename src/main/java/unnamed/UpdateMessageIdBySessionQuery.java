package unnamed;

/**
 * Sets message_id where the upload session and video_id both match.
 */
public final class UpdateMessageIdBySessionQuery extends t53 {

    public UpdateMessageIdBySessionQuery(vw2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE videos SET message_id = ? WHERE upload_session_id = ? AND video_id = ?";
    }
}

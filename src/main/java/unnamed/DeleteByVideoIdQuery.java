package unnamed;

/**
 * Deletes every videos row with the given video_id, across all conversations.
 */
public final class DeleteByVideoIdQuery extends t53 {

    public DeleteByVideoIdQuery(vw2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM videos WHERE video_id = ?";
    }
}

package unnamed;

/**
 * Sets media_type on every row sharing the video_id, in any conversation.
 */
public final class UpdateMediaTypeQuery extends t53 {

    public UpdateMediaTypeQuery(vw2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE videos SET media_type = ? WHERE video_id = ?";
    }
}

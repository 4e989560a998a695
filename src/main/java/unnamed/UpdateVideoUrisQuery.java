package unnamed;

/**
 * Rewrites video_id and both URIs on every row of one upload session.
 */
public final class UpdateVideoUrisQuery extends t53 {

    public UpdateVideoUrisQuery(vw2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE videos SET video_id = ?, video_uri = ?, thumb_uri = ? WHERE upload_session_id = ?";
    }
}

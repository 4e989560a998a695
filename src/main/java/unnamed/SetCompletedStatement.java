package unnamed;

/**
 * Sets is_completed to 1 for the row whose id is parameter 1.
 */
public final class SetCompletedStatement extends t53 {
    public SetCompletedStatement(final vw2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE video_uploads SET is_completed = 1 WHERE id = ?";
    }
}

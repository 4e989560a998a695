package unnamed;

/**
 * Removes every completed row; rows only marked failed are kept.
 */
public final class DeleteCompletedStatement extends t53 {
    public DeleteCompletedStatement(final vw2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM video_uploads WHERE is_completed = 1";
    }
}

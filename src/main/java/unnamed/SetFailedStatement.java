package unnamed;

/**
 * Parameter 1 is the 0/1 failed flag and parameter 2 the row id.
 */
public final class SetFailedStatement extends t53 {
    public SetFailedStatement(final vw2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE video_uploads SET is_failed = ? WHERE id = ?";
    }
}

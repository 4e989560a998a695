package unnamed;

/**
 * The single parameter takes the token; binding NULL deletes nothing.
 */
public final class DeleteDeviceByTokenStatement extends t53 {
    public DeleteDeviceByTokenStatement(vw2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM devices WHERE token = ?";
    }
}

package unnamed;

/** States of the video recorder. */
public final class RecorderStates {
    private RecorderStates() {
    }

    public enum Status {
        NEW,
        STARTING,
        RUNNING,
        STOPPING,
        TERMINATED,
        FAILED
    }
}

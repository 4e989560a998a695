package unnamed;

/**
 * Names of the unboxed upload state of a video (VideoWithStatusBase.getRemoteState): 1 the upload
 * runs, 2 it failed, 3 the video is on the server (or came from it).
 */
public final class StateNames {
    private static final String[] NAMES = {"UPLOADING", "FAILED", "UPLOADED"};

    private StateNames() {
    }

    public static String describe(int state) {
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : "null";
    }
}

package unnamed;

/**
 * Switch map of the actions a conversation update carries: 2 for changes that need the
 * conversation synced again (renamed, members, muted), 3 for the user having left or deleted it, 1
 * for anything else.
 */
public final class ActionTypes {
    private ActionTypes() {
    }

    public static int ordinalOf(String action) {
        switch (action) {
            case "renamed":
            case "members_changed":
            case "muted":
            case "unmuted":
                return 2;
            case "left":
            case "deleted":
                return 3;
            default:
                return 1;
        }
    }
}

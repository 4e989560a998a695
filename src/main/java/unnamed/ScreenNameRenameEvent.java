/*
 * Immutable carrier of a screen-name change, with the user id and the new name, both required.
 */
package unnamed;

import java.util.Objects;

/** Push event: a user changed their screen name. */
public final class ScreenNameRenameEvent {
    public final String userId;
    public final String screenName;

    public ScreenNameRenameEvent(String userId, String screenName) {
        // A null from either argument throws a NullPointerException at once, with a message naming
        // the missing field.
        this.userId = Objects.requireNonNull(userId, "Null userId");
        this.screenName = Objects.requireNonNull(screenName, "Null screenName");
    }

    public String userId() {
        return userId;
    }

    public String screenName() {
        return screenName;
    }

    @Override
    public String toString() {
        return "ScreenNameRenameEvent{" + "userId=" + userId + ", " + "screenName=" + screenName + "}";
    }
}

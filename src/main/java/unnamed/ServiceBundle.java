package unnamed;

import com.telvomex.garage.touch.remote.UserProfileService;

/**
 * Holds the store, prefs and user service together; values, including nulls, are kept exactly as
 * passed.
 */
public final class ServiceBundle {

    public final LocalStore store;
    public final ContactListener prefs;
    public final UserProfileService userService;

    public ServiceBundle(
            LocalStore store,
            ContactListener prefs,
            UserProfileService userService
    ) {
        this.store = store;
        this.prefs = prefs;
        this.userService = userService;
    }

}

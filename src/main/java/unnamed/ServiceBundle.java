package unnamed;

import com.telvomex.garage.touch.remote.UserProfileService;

import io.reactivex.rxjava3.core.Completable;

/**
 * Presenter of the rename-user screen: store is the screen and prefs the identity storage.
 * Holds the store, prefs and user service together; values, including nulls, are kept exactly as
 * passed.
 */
public final class ServiceBundle {

    public final LocalStore store;
    public final ConversationStore prefs;
    public final UserProfileService userService;

    public ServiceBundle(
            LocalStore store,
            ConversationStore prefs,
            UserProfileService userService
    ) {
        this.store = store;
        this.prefs = prefs;
        this.userService = userService;
    }

    /** The name the user has now. */
    public String currentName() {
        return prefs.name();
    }

    /** Sends the new name to the backend and, once it is accepted, stores it. */
    public Completable rename(String name) {
        return userService.updateScreenName(name)
                .ignoreElement()
                .andThen(Completable.fromAction(() -> prefs.setName(name)));
    }
}

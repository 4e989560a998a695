package unnamed;

import android.app.ActivityManager;

import com.telvomex.garage.touch.remote.json.Empty;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of the delete-account confirm screen: deletes the account on the backend and then
 * ends the session on this device. The screen shows progress while it runs and goes to the
 * welcome screen when it completes.
 */
public final class AccountDeleteConfirmPresenter {
    public final AccountDeleteConfirmView view;
    public final UserApiClient userApiClient;
    public final SessionManager sessionManager;
    public final ActivityManager activityManager;

    public AccountDeleteConfirmPresenter(AccountDeleteConfirmView view, UserApiClient userApiClient,
            SessionManager sessionManager, ActivityManager activityManager) {
        this.view = view;
        this.userApiClient = userApiClient;
        this.sessionManager = sessionManager;
        this.activityManager = activityManager;
    }

    /** Runs on the IO scheduler; the caller observes it where it updates the screen. */
    public Completable deleteAccount() {
        return userApiClient.api.deleteAccount(new Empty())
                .andThen(Completable.fromAction(sessionManager::clear))
                .subscribeOn(Schedulers.io());
    }
}

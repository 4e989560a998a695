package unnamed;

import com.telvomex.garage.touch.App;

/** Kept by App for the life of the process: the session (sign-out) with the app it belongs to. */
public final class AppComponentManager {
    public final SessionManager sessionManager;
    public final App app;

    public AppComponentManager(SessionManager sessionManager, App app) {
        this.sessionManager = sessionManager;
        this.app = app;
    }
}

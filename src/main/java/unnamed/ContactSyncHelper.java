package unnamed;

import com.telvomex.garage.touch.App;

/** What the avatar grid needs for syncing contacts: the session and the app. */
public final class ContactSyncHelper {
  public final SessionManager sessionManager;
  public final App app;

  public ContactSyncHelper(SessionManager sessionManager, App app) {
    this.sessionManager = sessionManager;
    this.app = app;
  }
}

package unnamed;

import android.content.Context;

/**
 * App-scoped logger of the user's steps (sign-up, group invites), built from the application
 * context and handed to the presenters that report them.
 */
public final class EventLogger {
  public final Context context;

  public EventLogger(Context context) {
    this.context = context;
  }
}

package unnamed;

import android.content.Context;

/**
 * App-scoped holder of the group being created, shared by the create-group screens (pick friends,
 * name, video) and cleared with the session. Built from the application context.
 */
public final class GroupCache {
  public final Context context;

  public GroupCache(Context context) {
    this.context = context;
  }
}

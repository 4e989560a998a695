package unnamed;

import android.content.Context;

/**
 * The user's own profile as the friend repository sees it, over the application context.
 */
public final class ProfileRepository {
  public final Context context;

  public ProfileRepository(Context context) {
    this.context = context;
  }
}

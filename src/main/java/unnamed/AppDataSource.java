package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file (the one PreferenceManager would open), shared app-wide; App
 * keeps the current connectivity in it under "connection".
 */
public final class AppDataSource {
  public final SharedPreferences sharedPreferences;

  public AppDataSource(Context context) {
    this.sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }
}

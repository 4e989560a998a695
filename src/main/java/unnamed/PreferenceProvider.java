package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Made in App.onCreate and kept in AppState: the application context and its preferences file. */
public final class PreferenceProvider {
    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceProvider(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(this.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}

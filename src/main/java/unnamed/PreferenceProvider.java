package unnamed;

import android.content.Context;

/** Made in App.onCreate and kept in AppState: the application context. */
public final class PreferenceProvider {
    public final Context context;

    public PreferenceProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A set of strings kept in the app's private preferences file "persisted_set". */
public final class PersistedSet {
    public final SharedPreferences preferences;

    public PersistedSet(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("persisted_set", Context.MODE_PRIVATE);
    }
}

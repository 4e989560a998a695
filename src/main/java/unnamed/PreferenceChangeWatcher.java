/*
 * A shared-preferences change listener whose callback does nothing, whatever preference or key
 * changes.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceChangeWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    }
}

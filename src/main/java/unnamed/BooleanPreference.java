/*
 * Caches one boolean SharedPreferences entry. getValue reads the key once, falling back to
 * defaultValue when the key is absent. setValue writes through with apply and also updates the
 * cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public boolean value;
    public boolean loaded;
    public final boolean defaultValue;
    public final PrefsHolder prefs;
    public final String key;

    /**
     * setValue never sets loaded, so the first getValue after it still reads the store once.
     */
    public final void setValue(boolean newValue) {
        SharedPreferences.Editor edit = this.prefs.getPreferences().edit();
        edit.putBoolean(this.key, newValue);
        edit.apply();
        this.value = newValue;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.prefs.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    public BooleanPreference(PrefsHolder prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        ArgChecks.requireNonEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }
}

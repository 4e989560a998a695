/*
 * Picks a JSON settings parser by the settings_version field and builds SettingsData with the
 * stored config.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser
{
    public final ArgChecks config;

    public final SettingsData parseSettings(final JSONObject jsonObject) throws JSONException {
        // Version 3 uses SettingsV3JsonParser and any other number uses SettingsJsonParser. getInt
        // throws JSONException if the field is missing or not numeric.
        return (jsonObject.getInt("settings_version") != 3 ? new SettingsJsonParser() : new SettingsV3JsonParser()).buildFromJson(this.config, jsonObject);
    }

    public SettingsParser(final ArgChecks config) {
        this.config = config;
    }
}

package unnamed;

import com.telvomex.garage.touch.remote.json.AppSettings;
import com.telvomex.garage.touch.remote.json.UserSettings;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Zips the app settings with the user's settings of the avatar grid's start: whether the privacy
 * policy changed since the user accepted it.
 */
public final class SettingsZipper implements BiFunction<AppSettings, UserSettings, Boolean> {

    public static final SettingsZipper INSTANCE = new SettingsZipper();

    @Override
    public final Boolean apply(AppSettings settings, UserSettings userSettings) {
        return settings.getPrivacyPolicyTimestamp().isAfter(userSettings.getPrivacyPolicyAcceptanceTimestamp());
    }
}

package unnamed;

import java.util.List;

/** App-wide state set up in App.onCreate. */
public final class AppState {
    public static PreferenceProvider preferenceProvider;
    public static PersistedSet persistedSet;
    /** Kept across onCreate calls once made. */
    public static List<Object> entries;
    /** When the installed package was last updated, in ms since the epoch. */
    public static long lastUpdateTime;

    private AppState() {
    }
}

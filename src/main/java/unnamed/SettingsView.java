package unnamed;

/** The settings screen as SettingsPresenter sees it (BaseSettingsActivity). */
public interface SettingsView {
}

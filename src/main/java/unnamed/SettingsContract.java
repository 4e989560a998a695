package unnamed;

/** What the settings screen asks of its presenter. */
public interface SettingsContract {
    void showSection(Section section);

    void reportVideo(String subject);

    void loadSettings();
}

package unnamed;

/** The settings screens; the ordinal is what the "bundle_settings" extra carries. */
public enum Section {
    ACCOUNT,
    HELP,
    PRIVACY_SECURITY,
    ABOUT
}

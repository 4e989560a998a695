/*
 * Inserts PreferenceEntry rows into Preference; OR REPLACE makes a conflicting row be replaced
 * instead of failing the insert.
 */
package unnamed;

public final class PreferenceInsertionAdapter extends InsertionAdapter {

    public PreferenceInsertionAdapter(LocalDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) "
                + "VALUES (?,?)";
    }

    @Override
    public void bind(final SqlStatement stmt, Object entity) {
        // Placeholders are 1-based: key binds to 1 and longValue to 2, each as SQL NULL when the
        // field is null.
        PreferenceEntry preference = (PreferenceEntry) entity;
        String key = preference.key;
        if (key == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, key);
        }

        Long value = preference.longValue;
        if (value == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value);
        }
    }
}

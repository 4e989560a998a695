/*
 * Supplies the insert statement and column binding for Dependency rows. With INSERT OR IGNORE, a
 * row that breaks a constraint is skipped rather than failing.
 */
package unnamed;

public final class DependencyInsertAdapter extends EntityInsertionAdapter {
  public DependencyInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    Dependency _value = (Dependency) value;
    // Bind positions 1 and 2 follow the column order in createQuery, and null fields are bound as
    // SQL NULL.
    if (_value.workSpecId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _value.workSpecId);
    }

    if (_value.prerequisiteId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _value.prerequisiteId);
    }
  }
}

/*
 * Runs two read queries on the dependency table through a shared database. Each method binds its
 * single argument, runs the query and copies the answer out. The cursor is closed and the
 * statement released in a finally block, so both are freed even when reading fails.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class DependencyDao implements DependencyQueries {
  public final RoomDatabase database;

  public final DependencyInsertAdapter insertAdapter;

  public DependencyDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new DependencyInsertAdapter(database);
  }

  public final List<String> getDependentWorkSpecIds(final String id) {
    final ReusableStatement _statement = ReusableStatement.obtain("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and prerequisite_id=NULL is never true in SQL, so the result
    // is then an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // The list is sized from the row count up front, and each row supplies one string from
      // column 0.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public final boolean isUnblocked(final String workSpecId) {
    // COUNT(*)=0 yields 1 when no prerequisite of this work spec still has a state other than 2,
    // so a spec with no dependency rows counts as unblocked.
    final ReusableStatement _statement = ReusableStatement.obtain("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
    int _argIndex = 1;
    if (workSpecId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workSpecId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int tmp;
        tmp = _cursor.getInt(0);
        _result = tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

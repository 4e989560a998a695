/*
 * Pairs a SQL string with an array of bind arguments and binds each argument to a SqlBinder
 * according to its runtime type.
 */
package unnamed;

/**
 * Holds a SQL string with its bind arguments; also serves as a plain pair of objects.
 */
public final class BindArgs implements SqlQuery {

  /**
   * Typed as Object so the pair constructor accepts anything. getSql casts this to String and
   * bindTo casts args to Object[], and either cast throws ClassCastException on other types.
   */
  public final Object sql;
  public final Object args;

  public BindArgs(String s) {
    sql = s;
    this.args = null;
  }

  public BindArgs(Object s, Object args) {
    sql = s;
    this.args = args;
  }

  @Override
  public final String getSql() {
    return (String) sql;
  }

  @Override
  public final void bindTo(SqlBinder binder) {
    Object[] args = (Object[]) this.args;
    if (args != null) {
      int length = args.length;
      int index = 0;
      while (index < length) {
        Object o = args[index];
        // The index is incremented before binding, so parameters are 1-based. For example, args
        // {null, "a"} give bindNull(1) and then bindString(2, "a").
        ++index;

        if (o == null) {
          binder.bindNull(index);
          continue;
        }

        if (o instanceof byte[]) {
          binder.bindBlob(index, (byte[]) o);
          continue;
        }

        // A Float is widened to double. Integer, Short and Byte below are widened to long.
        if (o instanceof Float) {
          binder.bindDouble(index, ((Float) o).floatValue());
          continue;
        }

        if (o instanceof Double) {
          binder.bindDouble(index, ((Double) o).doubleValue());
          continue;
        }

        if (o instanceof Long) {
          binder.bindLong(index, ((Long) o).longValue());
          continue;
        }

        if (o instanceof Integer) {
          binder.bindLong(index, ((Integer) o).intValue());
          continue;
        }

        if (o instanceof Short) {
          binder.bindLong(index, ((Short) o).shortValue());
          continue;
        }

        if (o instanceof Byte) {
          binder.bindLong(index, ((Byte) o).byteValue());
          continue;
        }

        if (o instanceof String) {
          binder.bindString(index, (String) o);
          continue;
        }

        // Booleans are bound as 1 or 0.
        if (o instanceof Boolean) {
          if ((Boolean) o) {
            binder.bindLong(index, 1L);
          } else {
            binder.bindLong(index, 0L);
          }
          continue;
        }

        // Any other type stops the loop and reports the 1-based index of that argument. Arguments
        // before it have already been bound.
        throw new IllegalArgumentException("Cannot bind " + o + " at index " + index + " " + "Supported types: null, byte[], float, double, long, int, short, byte," + " string");
      }
    }
  }
}

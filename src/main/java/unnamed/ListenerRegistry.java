/*
 * Abstract base holding a listener map and an insertion-ordered pending set, with an overridable
 * reset hook that does nothing by default.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ListenerRegistry {

  public final HashMap listeners;
  public final LinkedHashSet pending;

  public void onReset() {
  }

  public ListenerRegistry() {
    this.listeners = new HashMap();
    this.pending = new LinkedHashSet();
  }
}

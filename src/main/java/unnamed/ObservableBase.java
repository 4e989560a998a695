/*
 * Base type with a copy-on-write listener list, an active flag that starts false, and an abstract
 * notifyChanged for subclasses.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableBase {
   public CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
   public boolean active = false;

   public abstract void notifyChanged();
}

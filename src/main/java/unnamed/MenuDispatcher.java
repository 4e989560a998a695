/*
 * Fans menu callbacks out to registered MenuListeners: menu creation reaches every listener, while
 * item selection stops at the first listener that reports it handled the item.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuDispatcher {
    /**
     * Copy-on-write, so listeners added or removed during a dispatch are not seen by that pass and
     * cause no ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<MenuListener> listeners = new CopyOnWriteArrayList();

    public MenuDispatcher() {
        new HashMap();
    }

    public final void createMenu(Menu menu, MenuInflater menuInflater) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((MenuListener) iterator.next()).onCreateMenu();
        }
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            if (((MenuListener) iterator.next()).onMenuItemSelected()) {
                return true;
            }
        }
        return false;
    }
}

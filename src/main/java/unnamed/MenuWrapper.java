/*
 * Wraps compat menu items and submenus in wrappers built with the stored context, caching each
 * wrapper so later calls with the same compat object get the wrapper made first. Objects of any
 * other type come back unchanged, and each cache map is created on first use.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
    public Object context;
    public Object menuItemCache;
    public Object subMenuCache;

    public abstract void onInitialize();

    public abstract void onRefresh();

    public abstract void onRelease();

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem compatItem = (CompatMenuItem) menuItem;
            // Created lazily, so a wrapper that never sees a compat item allocates no map.
            if (this.menuItemCache == null) {
                this.menuItemCache = new CompactMap();
            }
            MenuItem orDefault = (MenuItem) ((CompactMap) this.menuItemCache).getOrDefault(menuItem, null);
            // A miss creates the wrapper and stores it under the compat item, so the next call for
            // that item returns it.
            if (orDefault == null) {
                MenuItemWrapper itemWrapper = new MenuItemWrapper((Context) this.context, compatItem);
                ((CompactMap) this.menuItemCache).put(compatItem, itemWrapper);
                return itemWrapper;
            }
            return orDefault;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof CompatSubMenu) {
            CompatSubMenu compatSubMenu = (CompatSubMenu) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new CompactMap();
            }
            SubMenu subMenu2 = (SubMenu) ((CompactMap) this.subMenuCache).getOrDefault(compatSubMenu, null);
            if (subMenu2 == null) {
                SubMenuWrapper subMenuWrapper = new SubMenuWrapper((Context) this.context, compatSubMenu);
                ((CompactMap) this.subMenuCache).put(compatSubMenu, subMenuWrapper);
                return subMenuWrapper;
            }
            return subMenu2;
        }
        return subMenu;
    }

    public MenuWrapper(Context context) {
        this.context = context;
    }
}

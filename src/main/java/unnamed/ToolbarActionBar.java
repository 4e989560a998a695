/*
 * Action bar that drives an appcompat Toolbar through a wrapper and forwards menu events to the
 * window callback. ensureMenu wires the presenter and menu-builder callbacks once, lazily.
 * invalidateOptionsMenu posts menuInvalidator on the next animation frame, and it rebuilds the
 * menu through onCreatePanelMenu and onPreparePanel. Display options are a bit mask held by the
 * wrapper and changed by masked writes. Menu visibility reaches listeners only when the value
 * changes.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

public final class ToolbarActionBar extends ActionBarBase {
    public final androidx.appcompat.widget.d toolbarWrapper;
    public final Window.Callback windowCallback;
    public boolean toolbarMenuPrepared;
    /**
     * Set once ensureMenu has installed the callbacks, so they are attached only on the first
     * call.
     */
    public boolean menuPrepared;
    /**
     * Last visibility sent to listeners; dispatchVisibility compares against it to drop repeats.
     */
    public boolean lastMenuVisibility;
    public final VisibilityListener visibilityListener;
    public ArrayList<ActionBarBase.MenuVisibilityListener> visibilityListeners = new ArrayList<>();

    // Rebuilds the toolbar menu through the window callback.
    public final Runnable menuInvalidator = new Runnable() {
        @Override
        public final void run() {
            ToolbarActionBar actionBar = ToolbarActionBar.this;
            Menu menu = actionBar.ensureMenu();
            androidx.appcompat.view.menu.e menuBuilder;
            if (menu instanceof androidx.appcompat.view.menu.e) {
                menuBuilder = (androidx.appcompat.view.menu.e) menu;
            } else {
                menuBuilder = null;
            }
            if (menuBuilder != null) {
                // B runs before the rebuild and A in the finally block, so A runs even if a window
                // callback throws.
                menuBuilder.B();
            }
            try {
                menu.clear();
                // onPreparePanel runs only if onCreatePanelMenu returned true; if either returns
                // false, the menu is cleared again so no partly built items remain.
                if (!actionBar.windowCallback.onCreatePanelMenu(0, menu) || !actionBar.windowCallback.onPreparePanel(0, null, menu)) {
                    menu.clear();
                }
            } finally {
                if (menuBuilder != null) {
                    menuBuilder.A();
                }
            }
        }
    };

    public final Toolbar.f menuItemClickListener = new Toolbar.f() {};

    public final class MenuBuilderCallback implements androidx.appcompat.view.menu.e.a {
        @Override
        public final void b(androidx.appcompat.view.menu.e eVar) {
            // If q() is true the panel is reported closed; otherwise it is reported opened only
            // after onPreparePanel accepts it.
            if (ToolbarActionBar.this.toolbarWrapper.a.q()) {
                ToolbarActionBar.this.windowCallback.onPanelClosed(108, eVar);
            } else if (ToolbarActionBar.this.windowCallback.onPreparePanel(0, null, eVar)) {
                ToolbarActionBar.this.windowCallback.onMenuOpened(108, eVar);
            }
        }

        @Override
        public final boolean a(androidx.appcompat.view.menu.e eVar, MenuItem menuItem) {
            // Returns false, leaving item selection to other handlers.
            return false;
        }
    }

    public final class PanelMenuPresenterCallback implements androidx.appcompat.view.menu.i.a {
        /**
         * Re-entry guard: a nested b call while a close is in progress returns at once, and the
         * flag is reset after onPanelClosed.
         */
        public boolean closing;

        @Override
        public final void b(androidx.appcompat.view.menu.e eVar, boolean z) {
            if (!this.closing) {
                this.closing = true;
                ActionMenuView actionMenuView = ToolbarActionBar.this.toolbarWrapper.a.m;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.a aVar = actionMenuView.F;
                    if (aVar != null) {
                        aVar.a();
                    }
                }
                ToolbarActionBar.this.windowCallback.onPanelClosed(108, eVar);
                this.closing = false;
            }
        }

        @Override
        public final boolean c(androidx.appcompat.view.menu.e eVar) {
            ToolbarActionBar.this.windowCallback.onMenuOpened(108, eVar);
            // Reports the menu as opened and returns true to accept the open.
            return true;
        }
    }

    public final class VisibilityListener implements CompatDelegate.ActionBarMenuCallback {
    }

    /**
     * Both toolbar and callback must be non-null; the callback is also handed to the wrapper, and
     * the title is set through the wrapper.
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence charSequence, Window.Callback callback) {
        Objects.requireNonNull(toolbar);
        this.toolbarWrapper = new androidx.appcompat.widget.d(toolbar, false);
        Objects.requireNonNull(callback);
        this.windowCallback = callback;
        this.toolbarWrapper.l = callback;
        toolbar.setOnMenuItemClickListener(this.menuItemClickListener);
        this.toolbarWrapper.setWindowTitle(charSequence);
        this.visibilityListener = new VisibilityListener();
    }

    @Override
    public final void cancelMenuUpdate() {
        androidx.appcompat.widget.d dVar = this.toolbarWrapper;
        // Drops a pending menuInvalidator post, if any, so a queued rebuild does not run.
        dVar.a.removeCallbacks(this.menuInvalidator);
    }

    @Override
    public final boolean collapseActionView() {
        androidx.appcompat.view.menu.g gVar;
        Toolbar toolbar = this.toolbarWrapper.a;
        Toolbar.d dVar = toolbar.b0;
        if (dVar == null) {
            gVar = null;
        } else {
            gVar = dVar.n;
        }
        if (gVar == null) {
            return false;
        }
        if (dVar == null) {
            gVar = null;
        } else {
            gVar = dVar.n;
        }
        if (gVar != null) {
            gVar.collapseActionView();
        }
        return true;
    }

    public final Menu ensureMenu() {
        // Callbacks go on the Toolbar and, if it exists at this point, on its ActionMenuView; a
        // menu view created later is not reached by this block.
        if (!this.menuPrepared) {
            androidx.appcompat.widget.d dVar = this.toolbarWrapper;
            PanelMenuPresenterCallback panelMenuPresenterCallback = new PanelMenuPresenterCallback();
            MenuBuilderCallback menuBuilderCallback = new MenuBuilderCallback();
            Toolbar toolbar = dVar.a;
            toolbar.c0 = panelMenuPresenterCallback;
            toolbar.d0 = menuBuilderCallback;
            ActionMenuView actionMenuView = toolbar.m;
            if (actionMenuView != null) {
                actionMenuView.G = panelMenuPresenterCallback;
                actionMenuView.H = menuBuilderCallback;
            }
            this.menuPrepared = true;
        }
        // getMenu is fetched on every call, whether or not wiring happened just now.
        return this.toolbarWrapper.a.getMenu();
    }

    @Override
    public final void dispatchVisibility(boolean z) {
        // Repeated values are dropped, e.g. true then true notifies once; listeners are called by
        // index up to a size read before the loop.
        if (z != this.lastMenuVisibility) {
            this.lastMenuVisibility = z;
            int size = this.visibilityListeners.size();
            for (int i = 0; i < size; i++) {
                this.visibilityListeners.get(i).onMenuVisibilityChanged();
            }
        }
    }

    public final void setDisplayOptions(int i, int i2) {
        androidx.appcompat.widget.d dVar = this.toolbarWrapper;
        // Bits inside mask i2 take their value from i, and all other bits keep the current
        // options. E.g. current 0b1010, i = 0b0100, i2 = 0b0110 gives 0b0100 | 0b1000 = 0b1100.
        dVar.m((i & i2) | ((~i2) & dVar.b_3));
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.b_3;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.d();
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP, so w() runs on key release; the event is always reported
        // as handled.
        if (keyEvent.getAction() == 1) {
            this.toolbarWrapper.a.w();
        }
        return true;
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        return this.toolbarWrapper.f();
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final boolean performKeyShortcut(int i, KeyEvent keyEvent) {
        int i2;
        boolean z = false;
        // ensureMenu wires the callbacks if needed; it is checked for null before use.
        Menu ensureMenu = ensureMenu();
        if (ensureMenu == null) {
            return false;
        }
        if (keyEvent != null) {
            i2 = keyEvent.getDeviceId();
        } else {
            i2 = -1;
        }
        // Without an event, device id -1 is used. QWERTY mode is on unless the keyboard type is 1
        // (KeyCharacterMap.NUMERIC).
        if (KeyCharacterMap.load(i2).getKeyboardType() != 1) {
            z = true;
        }
        ensureMenu.setQwertyMode(z);
        return ensureMenu.performShortcut(i, keyEvent, 0);
    }

    @Override
    public final void setElevation(float f) {
        Toolbar toolbar = this.toolbarWrapper.a;
        WeakHashMap<View, ViewAnimatorCompat> weakHashMap = ViewCompatHelper.animatorMap;
        ViewCompatHelper.ElevationImpl.setElevation(toolbar, f);
    }

    @Override
    public final void setHomeAsUpEnabled(boolean z) {
        // Masked write of bit 4 alone: true sets it, false clears it, and the other options are
        // unchanged.
        setDisplayOptions(z ? 4 : 0, 4);
    }

    @Override
    public final void setHomeButtonEnabled(boolean z) {
    }

    @Override
    public final void setIconEnabled(boolean z) {
    }

    @Override
    public final void setShowHomeEnabled() {
        // Always sets bit 2; this method has no way to clear it.
        setDisplayOptions(2, 2);
    }

    @Override
    public final void setShowTitle(boolean z) {
        // Masked write of bit 8 alone; the other options are unchanged.
        setDisplayOptions(z ? 8 : 0, 8);
    }

    @Override
    public final boolean showOverflow() {
        return this.toolbarWrapper.a.w();
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        androidx.appcompat.widget.d dVar = this.toolbarWrapper;
        // Removing before reposting merges repeated calls into one rebuild on the next animation
        // frame.
        dVar.a.removeCallbacks(this.menuInvalidator);
        Toolbar toolbar = dVar.a;
        Runnable invalidator = this.menuInvalidator;
        WeakHashMap<View, ViewAnimatorCompat> weakHashMap = ViewCompatHelper.animatorMap;
        ViewCompatHelper.AnimationImpl.postOnAnimation(toolbar, invalidator);
        return true;
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        this.toolbarWrapper.setWindowTitle(charSequence);
    }
}

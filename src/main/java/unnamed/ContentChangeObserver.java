/*
 * Content observer with no handler; every change notification invalidates FlagCache, whatever
 * selfChange says.
 */
package unnamed;

import android.database.ContentObserver;

public final class ContentChangeObserver extends ContentObserver {
    public ContentChangeObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        FlagCache.invalidate();
    }
}

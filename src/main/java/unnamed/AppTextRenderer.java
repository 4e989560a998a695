/*
 * Declares a renderer contract that mixes list submission, view lookup and removal, typeface
 * updates, id lookup and byte-to-text encoding, with a static factory that returns
 * AppTextRendererImpl. Three convenience methods reduce single-value calls to the abstract ones:
 * one item becomes a singleton list for submitList, one entry becomes a singleton list for
 * addEntries, and insertIfAbsent guards insert with getItemId.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class AppTextRenderer {

    /**
     * Creates a renderer for {@code rawView}, backed by the store that the same owner provides.
     */
    public static AppTextRenderer create(ComponentOwner rawView) {
        // The cast requires the owner to implement StoreOwner as well; any other ComponentOwner
        // throws ClassCastException here.
        return new AppTextRendererImpl(rawView, ((StoreOwner) rawView).getStore());
    }

    public abstract PendingOperation getPending();

    @Deprecated
    public abstract void dump(String s, PrintWriter printWriter);

    public PendingOperation submitItem(SubmitItem item) {
        // Collections.singletonList is immutable, so submitList implementations must not add to or
        // remove from the list they receive.
        return submitList(Collections.singletonList(item));
    }

    public abstract PendingOperation submitList(List items);

    public abstract Path buildPath(float left, float top, float right, float bottom);

    public abstract long getItemId(Object obj);

    public abstract List filterList(List data);

    public abstract View getViewAt(int itemCount);

    public abstract void removeAt(int itemCount);

    public abstract void applyTypeface(Typeface tf, boolean loaded);

    public AppTextRenderer addEntry(RendererEntry entry) {
        return addEntries(Collections.singletonList(entry));
    }

    public abstract boolean isEmpty();

    public abstract NodeHolder getHolder(Object node);

    public abstract AppTextRenderer addEntries(List entries);

    public abstract void insert(Object dto);

    /**
     * Inserts {@code dto} only when {@link #getItemId} reports -1 for it.
     */
    public void insertIfAbsent(Object dto) {
        long id = getItemId(dto);
        // Only -1 counts as absent: an id of 0, or any other value including other negatives,
        // skips the insert.
        if (id == -1) {
            insert(dto);
        }
    }

    public abstract void clear();

    public abstract int encodeText(CharSequence text, byte[] buf, int off, int e);

    public abstract int encodeBytes(byte[] src, int off, int len);

    public abstract String decodeText(byte[] buf, int off, int length) throws DecodeException;
}

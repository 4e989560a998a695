/*
 * Each constructor fixes which pair is held, and each method casts the fields to one specific
 * form. drainReferences needs the no-argument form. The key listener, input connection, emoji and
 * attribute methods need the EditText form. Calling a method on the wrong form fails with
 * ClassCastException. loadAttributes reads a styled boolean and passes it to setEmojiEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Objects;

/**
 * Holds a pair of objects: an edit text with its emoji helper, a reference set with its queue,
 * or a layout with its web view.
 */
public final class EditTextHelper {

    public final Object owner;
    public final Object helper;

    public EditTextHelper(EditText editText) {
        this.owner = editText;
        this.helper = new sr0(editText);
    }

    public EditTextHelper() {
        // An o22 over a 16-slot Reference array, paired with the fresh queue that drainReferences
        // polls.
        this.owner = new o22<>(new Reference[16]);
        this.helper = new ReferenceQueue<>();
    }

    public EditTextHelper(LinearLayout linearLayout, WebView webView) {
        this.owner = linearLayout;
        this.helper = webView;
    }

    public final void drainReferences() {
        // Polls until the queue is empty and hands each reference to o22.m. It returns at once
        // when nothing is queued.
        Reference poll = ((ReferenceQueue) this.helper).poll();
        if (poll != null) {
            do {
                ((o22) this.owner).m(poll);
                poll = ((ReferenceQueue) this.helper).poll();
            } while (poll != null);
        }
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // NumberKeyListener instances and listeners already wrapped in wr0 are returned unchanged,
        // and null stays null. Any other listener is wrapped exactly once.
        if (!(keyListener instanceof NumberKeyListener)) {
            // Throws if the helper's config a is null.
            Objects.requireNonNull(((sr0) this.helper).a);
            if (!(keyListener instanceof wr0)) {
                return keyListener == null ? null : new wr0(keyListener);
            }
        }
        return keyListener;
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        sr0 delegate = (sr0) this.helper;
        delegate.getClass();
        // A null connection yields null. An existing ur0 is returned unchanged, so repeated calls
        // do not nest wrappers.
        if (inputConnection == null) {
            return null;
        }
        sr0.a config = delegate.a;
        config.getClass();
        return inputConnection instanceof ur0 ? inputConnection : new ur0(config.a, inputConnection);
    }

    /**
     * Enables or disables emoji handling for the edit text.
     *
     * @param enabled {@code false} to disable, otherwise {@code true}.
     */
    public final void setEmojiEnabled(boolean enabled) {
        zr0 state = ((sr0) this.helper).a.b;
        // Nothing happens when the flag already matches.
        if (state.p != enabled) {
            if (state.o != null) {
                rr0.a();
                throw null;
            }
            state.p = enabled;
            if (enabled) {
                rr0.a();
                throw null;
            }
        }
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        EditText editText = (EditText) this.owner;
        TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(attributeSet, b.A, defStyleAttr, 0);
        boolean enabled = true;
        try {
            // If index 14 is absent, enabled stays true.
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // recycle runs in finally, so the TypedArray is returned even if reading throws.
            // setEmojiEnabled runs only after that.
            obtainStyledAttributes.recycle();
        }
        setEmojiEnabled(enabled);
    }
}

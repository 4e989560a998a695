/*
 * Wraps an InputConnection so that committed content reaches a listener first. commitContent wraps
 * the InputContentInfo in fh1 on API 25 and later, passing null below that or for null input, and
 * hands it with the flags and options to the listener's b. When b returns true the content counts
 * as handled; otherwise the wrapped connection receives it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Used to intercept content.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {

    public final eh1 listener;

    public ContentCommitConnection(InputConnection connection, eh1 listener) {
        // Passing false makes the target fixed, so setTarget cannot replace it.
        super(connection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The listener must be a bh1, or this cast fails on the first commit.
        if (((bh1) listener).b(inputContentInfo == null ? null : (Build.VERSION.SDK_INT >= 25 ? new fh1(new fh1.a(inputContentInfo)) : null), flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }

}

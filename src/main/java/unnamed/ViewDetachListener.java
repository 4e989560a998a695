/*
 * Ties a disposable to a view's window attachment: when the view detaches, the listener
 * unregisters itself and disposes the task, and attaching does nothing.
 */
package unnamed;

import android.view.View;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final DisposableTask disposable;

    public ViewDetachListener(View view, DisposableTask disposable) {
        this.view = view;
        this.disposable = disposable;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Unregistering here means a later reattach and detach will not call dispose again.
        view.removeOnAttachStateChangeListener(this);
        disposable.dispose();
    }
}

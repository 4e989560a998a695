package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * R8-merged callback, chosen by kind. Kind 1 (owner the grid's presenter): a pull to refresh
 * syncs the data. Kind 6 (owner a tutorial key): the dialog's positive button marks that tutorial
 * done.
 */
public final class IndexedCallback implements SwipeRefreshLayout.OnRefreshListener, MaterialDialog.SingleButtonCallback {
    public final Object owner;
    public final int kind;

    public IndexedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        ((ConversationListActions) owner).startDataSync();
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        Tutorials.complete((String) owner);
        dialog.dismiss();
    }
}

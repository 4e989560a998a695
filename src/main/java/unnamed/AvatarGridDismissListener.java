package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

import org.joda.time.DateTime;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Dismissal of the privacy policy notice: the acceptance date is sent as now, and the notice's
 * views are cleared.
 * owner must be a ConversationListPresenter even though it is declared as AvatarGridHost;
 * otherwise the cast fails.
 */
public final class AvatarGridDismissListener implements DialogInterface.OnDismissListener {

    public final AvatarGridHost owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        dialogInterface.dismiss();
        ConversationListPresenter conversationListPresenter = (ConversationListPresenter) owner;

        // Only the privacy policy date is sent; the EULA date stays as it is. The answer and a
        // failure are only logged (OperatorFunctions kinds 0 and 1).
        conversationListPresenter.userApi.api.setUserSettings(new DateTime(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OperatorFunctions.ZERO, OperatorFunctions.ONE);

        AvatarGridActivity activity = (AvatarGridActivity) conversationListPresenter.activity;
        // The grid views are cleared and the alert dismissed only when both the dialog and the
        // container exist.
        if (activity.alertDialog != null) {
            ViewGroup root = activity.dialogContainer;
            if (root != null) {
                root.removeAllViews();
                activity.alertDialog.dismiss();
            }
        }

    }

    public AvatarGridDismissListener(AvatarGridHost owner) {
        this.owner = owner;
    }
}

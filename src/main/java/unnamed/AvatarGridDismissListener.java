package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.remote.apis.UserApi;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * owner must be a ConversationListPresenter even though it is declared as AvatarGridHost;
 * otherwise the cast fails.
 */
public final class AvatarGridDismissListener implements DialogInterface.OnDismissListener {

    public final AvatarGridHost owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        dialogInterface.dismiss();
        ConversationListPresenter conversationListPresenter = (ConversationListPresenter) owner;

        m73 request = ((UserApi) conversationListPresenter.userRepository.api).setUserSettings(new DateTime(), null)
                .l(v03.c_3);
        q03 mainScheduler = ga.a();
        s60 observer = new s60<>(SettingsResultConsumer.INSTANCE, new PresenterConsumer(conversationListPresenter, 0));
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException passes through unchanged. Any other throwable is first given to
        // mr0.B, then rethrown wrapped in a NullPointerException that keeps it as the cause.
        try {
            request.a(new e73.a<>(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            mr0.B(e);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(e);
            throw wrapped;
        }

        AvatarGridActivity activity = (AvatarGridActivity) conversationListPresenter.host;
        // The grid views are cleared and the alert dismissed only when both the dialog and the
        // container exist.
        if (activity.alertDialog != null) {
            ViewGroup root = activity.avatarContainer;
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

package unnamed;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.exceptions.ConflictException;
import com.telvomex.garage.touch.remote.exceptions.ForbiddenException;
import com.telvomex.garage.touch.signup.VerificationActivity;

import java.util.Objects;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 1: the camera settings dialog of ProfilePhotoActivity goes on without a new avatar (a
 * SingleButtonCallback). Kind 2: VerificationActivity's fallback from a registration to a reset
 * request (a Function). R8 had merged three more lambdas here that nothing constructs and that are
 * not kept: a report-queue action (ReportingClient and ReportRequest exist nowhere), and two
 * library lambdas, datatransport's event-store query and the FCM broadcast continuation, whose
 * members are private to their libraries.
 */
public final class DispatchAction implements Function, MaterialDialog.SingleButtonCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object apply(Object obj) {
        // Kind 2: a conflict or forbidden answer records the access state and continues with the
        // given flowable; any other error is passed on.
        VerificationActivity verificationActivity = (VerificationActivity) this.first;
        Flowable flowable = (Flowable) this.second;
        Throwable throwable = (Throwable) obj;
        Pattern pattern = VerificationActivity.VERIFICATION_PATTERN;
        Objects.requireNonNull(verificationActivity);
        if (throwable instanceof ConflictException) {
            verificationActivity.accessState.post(Boolean.FALSE);
            return flowable;
        } else if (throwable instanceof ForbiddenException) {
            verificationActivity.accessState.post(Boolean.TRUE);
            return flowable;
        } else {
            return Flowable.error(throwable);
        }
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        ProfilePhotoActivity.PermissionCallbacks permissionCallbacks = (ProfilePhotoActivity.PermissionCallbacks) this.first;
        MaterialDialog editorFieldHolder2 = (MaterialDialog) this.second;
        ProfilePhotoActivity activity = permissionCallbacks.this$0;
        Intent intent = activity.nextIntent;
        if (intent == null) {
            editorFieldHolder2.dismiss();
            permissionCallbacks.this$0.finish();
            return;
        }
        activity.startActivity(intent);
        permissionCallbacks.this$0.finishAffinity();
    }

    public DispatchAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

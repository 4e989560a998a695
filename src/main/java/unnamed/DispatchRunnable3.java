package unnamed;

import android.content.Intent;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.deleteaccount.confirm.AccountDeleteConfirmActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

import java.util.Collections;
import java.util.Objects;

public final class DispatchRunnable3 implements Runnable {
    public final Object target;

    public final int kind;

    public DispatchRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ActionQueue.Task task = ((PendingAction) target).task;
                Collections.emptyList();
                task.execute();
                break;
            case 2:
                ((AvatarGridActivity) target).binding.plusIcon.setImageResource(R.drawable.ic_plus);
                break;
            case 3:
                ChatListState matchResult = (ChatListState) target;
                matchResult.setCompleted(true);
                LockableScreen activity = (LockableScreen) matchResult.target;
                activity.isLocked = true;
                activity.updateLockState();
                activity.showCloseButton();
                activity.binding.closeButton.setOnClickListener(new ScreenActionListener(activity, 4));
                break;
            case 4:
                DeleteAccountCallback confirmDeleteParent = (DeleteAccountCallback) target;
                ((AccountDeleteConfirmActivity) confirmDeleteParent.host).binding.darkOverlay.setVisibility(4);
                AccountDeleteConfirmActivity confirmDeleteActivity = (AccountDeleteConfirmActivity) confirmDeleteParent.host;
                Objects.requireNonNull(confirmDeleteActivity);
                confirmDeleteActivity.startActivity(new Intent(confirmDeleteActivity, WelcomeVideoActivity.class));
                confirmDeleteActivity.finishAffinity();
                break;
            case 5:
                ((PremiumFeatureActivity) ((PurchaseCallback) target).host).setLoading(false);
                break;
            default:
                VideoRecorderWrapperView.RecordingProgressHandler cb =
                        (VideoRecorderWrapperView.RecordingProgressHandler) target;
                VideoRecorderWrapperView recorderWrapperView = cb.owner;
                recorderWrapperView.binding.progressBar.setProgress(0.0F);
                recorderWrapperView.binding.progressBar.reset();
                VideoRecorderWrapperView.RecorderListener recorderListener = cb.owner.recorderListener;
                if (recorderListener != null) {
                    recorderListener.onRecordingStopped();
                }
        }
    }
}

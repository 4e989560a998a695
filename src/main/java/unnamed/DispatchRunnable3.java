package unnamed;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

/**
 * Runnables merged by kind. Kind 2 takes the dot off the avatar grid's plus icon (SwitchRunnable
 * kind 0 puts it on); kind 6 (and any other) resets the recorder's progress ring when a recording
 * has stopped and tells the recorder's listener. R8 had merged further branches here that nothing
 * in the app constructs and that are not kept, since what they need exists nowhere here: a Compose
 * ripple (Compose is not a dependency), a queued task (ActionQueue, PendingAction), the
 * conversation lock (a presenter's setCompleted, the screen's close button), and the account-delete
 * and purchase results (DeleteAccountCallback, PurchaseCallback); those screens do that work
 * themselves.
 */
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
            case 2:
                ((AvatarGridActivity) target).binding.plusIcon.setImageResource(R.drawable.ic_plus);
                break;
            default:
                VideoRecorderWrapperView.RecordingProgressHandler cb =
                        (VideoRecorderWrapperView.RecordingProgressHandler) target;
                VideoRecorderWrapperView recorderWrapperView = cb.owner;
                recorderWrapperView.binding.progress.setProgress(0.0F);
                recorderWrapperView.binding.progress.resetAnimation();
                VideoRecorderWrapperView.RecorderListener recorderListener = cb.owner.recorderListener;
                if (recorderListener != null) {
                    recorderListener.onRecordingStopped();
                }
        }
    }
}

package unnamed;

import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

/**
 * UI runnables of the recording screens. Kind 3 (InviteMemberVideoActivity): a discarded clip's
 * recorder is set up again. Kind 7 (ProfilePhotoActivity): the shutter flashes the preview. Kind 9
 * (VideoRecorderWrapperView.RecorderCallback): recording has started; the wrapper's listener is
 * told.
 */
public final class NameChangeRefresher implements Runnable {
    public final Object owner;
    public final int kind;

    public NameChangeRefresher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((InviteMemberVideoActivity) owner).showRecorder();
                return;
            case 7: {
                ProfilePhotoActivity activity = (ProfilePhotoActivity) owner;
                activity.binding.previewContainer.setAlpha(0f);
                activity.binding.previewContainer.animate().alpha(1f).setDuration(200).start();
                return;
            }
            case 9: {
                VideoRecorderWrapperView view = ((VideoRecorderWrapperView.RecorderCallback) owner).outer;
                if (view.recorderListener != null) {
                    view.recorderListener.onRecordingStarted();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

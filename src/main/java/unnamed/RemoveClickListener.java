package unnamed;

import android.view.View;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;

/**
 * Kind 0 (FriendCardActivity): the block button blocks the card's contact. Kind 3
 * (GroupVideoActivity): retake drops the recorded group video and shows the recorder again.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public RemoveClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((FriendCardActivity) owner).viewModel.blockContact();
                return;
            case 3: {
                GroupVideoActivity activity = (GroupVideoActivity) owner;
                activity.presenter.discard();
                activity.showVideoRecorder();
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

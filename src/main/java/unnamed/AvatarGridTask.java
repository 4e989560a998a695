package unnamed;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/**
 * Listener of the plus-icon tutorial, shown 1.5 s after the grid starts: a tap on the target
 * opens the friends screen as the icon would, and either way the tutorial is done.
 */
public final class AvatarGridTask extends TapTargetView.Listener {
    public final AvatarGridActivity activity;

    public AvatarGridTask(AvatarGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        super.onTargetClick(view);
        activity.presenter.openFriends();
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        Tutorials.complete(Tutorials.AVATAR_GRID_PLUS);
    }
}

package unnamed;

import android.view.View;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/**
 * R8-merged click listener of the avatar grid. Kind 0: the plus icon opens the friends screen;
 * kind 1: the header's profile button opens the profile.
 */
public final class AvatarGridClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public AvatarGridClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((AvatarGridActivity) owner).presenter.openProfile();
                return;
            default:
                ((AvatarGridActivity) owner).presenter.openFriends();
                return;
        }
    }
}

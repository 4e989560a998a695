package unnamed;

import android.view.View;

import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;

/**
 * Kind 4 (FriendActivity): a tap on the search bar opens its text field. Kind 6
 * (ProfilePhotoActivity): the remove button removes the user's avatar.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ViewClickAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                ((FriendActivity) owner).binding.searchBar.setIconified(false);
                return;
            case 6:
                ((ProfilePhotoActivity) owner).presenter.removeAvatar();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

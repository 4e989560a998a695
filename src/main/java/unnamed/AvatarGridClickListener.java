package unnamed;

import android.view.View;

import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;

/** R8-merged click listener of the avatar grid. Kind 0: the plus icon opens the friends screen. */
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
            default:
                ((AvatarGridActivity) owner).presenter.openFriends();
                return;
        }
    }
}

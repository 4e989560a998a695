package unnamed;

import android.view.View;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.creategroup.selectfriends.GroupFriendsActivity;

/**
 * Kind 1 (FriendCardActivity): the add button adds the card's contact as a friend. Kind 6
 * (GroupFriendsActivity): next goes on with the picked friends to naming the group.
 */
public final class AddFriendClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public AddFriendClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((FriendCardActivity) owner).viewModel.addFriend();
                return;
            case 6:
                ((GroupFriendsActivity) owner).presenter.next();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

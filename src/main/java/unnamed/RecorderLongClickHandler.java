package unnamed;

import android.view.View;

import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;

/**
 * Long clicks on the record button, told apart by kind. Kind 0 (private conversation): a long
 * press pokes the friend, with the poke sound.
 */
public final class RecorderLongClickHandler implements View.OnLongClickListener {
    public final Object owner;
    public final int kind;

    public RecorderLongClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
            default: {
                PrivateConversationActivity activity = (PrivateConversationActivity) owner;
                activity.soundPlayer.playSound(5);
                ((FriendCardPresenter) activity.presenter).sendPoke();
                return true;
            }
        }
    }
}

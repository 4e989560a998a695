/*
 * Runs one of four small actions chosen by kind, each on a target cast to the type that kind
 * needs: showing a conversation as a deleted account, setting a recorder button's tap state,
 * clearing a Room database, or updating a player's progress.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;
import com.telvomex.garage.touch.videoplayer.BaseWrapper;

// Runs one of several small actions on the target, selected by kind.
public final class SwitchRunnable2 implements Runnable {
    /**
     * Kind and target must match; a mismatch fails with ClassCastException when run.
     */
    public final int kind;
    public final Object target;

    public SwitchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Shows the conversation as belonging to a deleted account.
                FriendCardPresenter presenter = (FriendCardPresenter) this.target;
                ConversationView view = presenter.view;
                String string = ((Activity) view).getString(R.string.deleted_friend_name);
                ((PrivateConversationActivity) view).setDisplayName(string);
                PrivateConversationActivity screen = (PrivateConversationActivity) presenter.view;
                // Visibility 0 is View.VISIBLE.
                screen.binding.avatar.setVisibility(0);
                ImageView avatar = screen.binding.avatar;
                avatar.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_deleted_account));
                PrivateConversationActivity screen2 = (PrivateConversationActivity) presenter.view;
                // Gives the record button the disabled color and disables it, so it no longer
                // takes taps.
                screen2.binding.recordButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(screen2, R.color.button_disabled)));
                screen2.binding.recordButton.setEnabled(false);
                return;
            }
            case 1:
                ((RecorderButton) this.target).tapState = 1;
                return;
            case 2:
                ((LocalRoomDatabase) this.target).clearAllTables();
                return;
            case 3:
                ((BaseWrapper.ProgressUpdater) this.target).updateProgress();
                return;
            default:
                // The app posts no other kind.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}

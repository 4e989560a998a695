package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;

import java.util.List;

/**
 * Runs one of two jobs chosen by kind. first and second hold no fixed type; each branch casts
 * them, so the caller must pair each kind with the operands that branch expects.
 * (R8 had merged in a FirebaseMessaging token-deletion task too, not kept: it runs on the library's
 * package-private GmsRpc, Metadata and token store.)
 */
public final class MultiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final void run() {
        // kind 0 shows the avatar-grid add-icon tutorial and 1 starts a batch of item moves.
        switch (this.kind) {
            case 0:
                // first must be the AvatarGridActivity; second is passed through unchanged as the
                // last argument.
                AvatarGridActivity activity = (AvatarGridActivity) this.first;
                Tutorials.show(activity, Tutorials.AVATAR_GRID_PLUS, TapTarget.forView(activity.binding.plusIcon, activity.getString(R.string.avatar_grid_add_icon_title), activity.getString(R.string.avatar_grid_add_icon_description)), (TapTargetView.Listener) this.second);
                return;
            case 1:
                // Starts the pending move animations and drops the finished batch
                ConversationItemAnimator itemAnimator = (ConversationItemAnimator) this.first;
                List list = (List) this.second;
                for (ConversationItemAnimator.MoveInfo move : (List<ConversationItemAnimator.MoveInfo>) list) {
                    RecyclerView.ViewHolder holder = move.holder;
                    int fromX = move.fromX;
                    int fromY = move.fromY;
                    int toX = move.toX;
                    int toY = move.toY;
                    int fromScale = move.fromIndex;
                    int toScale = move.toIndex;
                    View view = holder.itemView;
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    // Translation is animated to zero only on axes that actually move, so the view
                    // ends at its laid-out position.
                    if (deltaX != 0) {
                        view.animate().translationX(0.0F);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0F);
                    }
                    ViewPropertyAnimator animator = view.animate();
                    // The holder is recorded in movingHolders before the animation starts, so it
                    // is tracked for as long as the move runs.
                    itemAnimator.movingHolders.add(holder);
                    // -1 means no scale on that side: fromScale is applied at once, toScale is
                    // animated.
                    if (fromScale != -1) {
                        view.setScaleX(itemAnimator.getScale(fromScale));
                        view.setScaleY(itemAnimator.getScale(fromScale));
                    }
                    if (toScale != -1) {
                        animator.scaleX(itemAnimator.getScale(toScale));
                        animator.scaleY(itemAnimator.getScale(toScale));
                    }
                    // The listener receives the deltas and the holder so it can finish this
                    // particular move.
                    animator.setDuration(itemAnimator.getMoveDuration()).setListener(new MoveAnimatorListener(itemAnimator, view, deltaX, deltaY, animator, holder)).start();
                }
                // The batch is emptied and dropped from moveBatches only after every move in it
                // has started.
                list.clear();
                itemAnimator.moveBatches.remove(list);
                return;
        }
    }

    public MultiTaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}

package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;
import com.telvomex.garage.touch.conversation.widget.NewHolderChangeListener;
import com.telvomex.garage.touch.conversation.widget.OldHolderChangeListener;

import java.util.List;

/**
 * Starts one batch of change animations: the old holder's view moves to the new place and fades
 * out, the new holder's view slides from the old place onto its own and takes the weight of its
 * path point. The batch is dropped once all are started.
 */
public final class ChangeBatchTask implements Runnable {
    public final ConversationItemAnimator animator;
    public final List batch;
    public final int kind;

    public ChangeBatchTask(ConversationItemAnimator animator, List batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        long duration = animator.getChangeDuration();
        for (ConversationItemAnimator.ChangeInfo info : (List<ConversationItemAnimator.ChangeInfo>) batch) {
            if (info.oldHolder != null) {
                View oldView = info.oldHolder.itemView;
                ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(duration);
                animator.changingHolders.add(info.oldHolder);
                oldAnimation.translationX(info.toX - info.fromX);
                oldAnimation.translationY(info.toY - info.fromY);
                oldAnimation.alpha(0.0f).setListener(new OldHolderChangeListener(animator, info, oldAnimation, oldView)).start();
            }
            if (info.newHolder != null) {
                View newView = info.newHolder.itemView;
                ViewPropertyAnimator newAnimation = newView.animate();
                animator.changingHolders.add(info.newHolder);
                if (animator.shouldScale(info.toIndex)) {
                    newAnimation.scaleX(animator.getScale(info.toIndex)).scaleY(animator.getScale(info.toIndex));
                }
                newAnimation.translationX(0.0f).translationY(0.0f).alpha(1.0f).setDuration(duration)
                        .setListener(new NewHolderChangeListener(animator, info, newAnimation, newView)).start();
            }
        }
        batch.clear();
        animator.changeBatches.remove(batch);
    }
}

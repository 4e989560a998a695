/*
 * Starts the add animations for one batch of holders queued on a ConversationItemAnimator. Each
 * holder is registered in the animator's addingHolders, then animates either its scale, to
 * getScale of its index, or its alpha to 1. On end it reports the holder finished, unregisters it
 * and lets the animator check for idleness. After the loop the batch is emptied and dropped from
 * appearBatches.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;

import java.util.List;

/**
 * Starts one batch of appear animations of the conversation item animator: scaling items grow to
 * the weight of their path point, the others fade in. The batch is dropped once all are started.
 */
public final class AppearBatchTask implements Runnable {
    public final ConversationItemAnimator animator;
    public final List batch;
    public final int kind;

    public AppearBatchTask(ConversationItemAnimator animator, List batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // batch is a raw List, so each element must be a HolderInfo or the loop throws
        // ClassCastException.
        for (ConversationItemAnimator.HolderInfo info : (List<ConversationItemAnimator.HolderInfo>) batch) {
            final RecyclerView.ViewHolder holder = info.holder;
            final View view = holder.itemView;
            final ViewPropertyAnimator animation = view.animate();
            // Registered before starting, so the animator counts the holder as running until
            // onAnimationEnd removes it.
            animator.addingHolders.add(holder);
            // Both the choice between scale and fade and the target scale depend only on the
            // item's index.
            if (animator.shouldScale(info.index)) {
                animation.scaleX(animator.getScale(info.index)).scaleY(animator.getScale(info.index));
            } else {
                animation.alpha(1.0f);
            }
            animation.setDuration(animator.getAddDuration()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator a) {
                    // A cancelled fade jumps straight to full opacity so the item is not left
                    // partly visible; the end callback still does the bookkeeping.
                    view.setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animator a) {
                    // Clearing the listener first stops a later animation on the same view from
                    // running this handler again.
                    animation.setListener(null);
                    animator.dispatchAnimationFinished(holder);
                    animator.addingHolders.remove(holder);
                    animator.dispatchIfIdle();
                }
            }).start();
        }
        batch.clear();
        animator.appearBatches.remove(batch);
    }
}

/*
 * Handles one item's removal animation in a conversation list. If the animation is cancelled, it
 * restores the item view. When it ends, it reports the holder as finished to the
 * ConversationItemAnimator and lets that animator dispatch once nothing is left disappearing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class DeleteItemAnimatorListener extends AnimatorListenerAdapter {
    public final com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public DeleteItemAnimatorListener(com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator adapter, RecyclerView.ViewHolder holder, int position, View itemView, ViewPropertyAnimator animator) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.itemView = itemView;
        this.animator = animator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // A conversation item at a known position gets back the scale the animator gives that
        // position. A position of -1 means no position, so that holder falls through to the alpha
        // reset, like any other holder.
        if (holder instanceof ConversationItemHolder) {
            if (position != -1) {
                holder.itemView.setScaleX(adapter.getScale(position));
                holder.itemView.setScaleY(adapter.getScale(position));
                return;
            }
        }

        itemView.setAlpha(1.0F);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Detaching this listener first keeps later animations on the same view from calling back
        // into it.
        animator.setListener(null);
        adapter.dispatchAnimationFinished(holder);
        // Removed before dispatchIfIdle so the finished check no longer counts this
        // holder.
        adapter.disappearingHolders.remove(holder);
        adapter.dispatchIfIdle();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}

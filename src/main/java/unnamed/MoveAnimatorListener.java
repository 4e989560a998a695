package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;

/**
 * Handles the end of one move animation of ConversationItemAnimator: a cancelled move puts the
 * view back at its laid-out position; the end reports the holder finished.
 */
public final class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final ConversationItemAnimator itemAnimator;
    public final View view;
    public final int deltaX;
    public final int deltaY;
    public final ViewPropertyAnimator animator;
    public final RecyclerView.ViewHolder holder;

    public MoveAnimatorListener(ConversationItemAnimator itemAnimator, View view, int deltaX, int deltaY, ViewPropertyAnimator animator, RecyclerView.ViewHolder holder) {
        this.itemAnimator = itemAnimator;
        this.view = view;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Cleared first so a reused animator does not call this listener again.
        animator.setListener(null);
        itemAnimator.dispatchAnimationFinished(holder);
        // Removed before dispatchIfIdle so the finished check no longer counts this holder.
        itemAnimator.movingHolders.remove(holder);
        itemAnimator.dispatchIfIdle();
    }
}

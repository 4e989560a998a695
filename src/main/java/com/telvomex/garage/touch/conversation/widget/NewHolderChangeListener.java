/*
 * Listens to the new holder's side of a change animation. When it ends, the listener detaches
 * itself, resets the view's translation, makes the row content visible again, reports the holder
 * finished, drops it from changingHolders and lets the animator close the pass. A cancel only
 * makes the content visible again.
 */
package com.telvomex.garage.touch.conversation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ConversationItemHolder;

//处理新ViewHolder的变化
public final class NewHolderChangeListener extends AnimatorListenerAdapter {
    public final ConversationItemAnimator animator;
    public final ConversationItemAnimator.ChangeInfo info;
    public final View view;
    public final ViewPropertyAnimator viewAnimator;

    public NewHolderChangeListener(ConversationItemAnimator animator, ConversationItemAnimator.ChangeInfo info, ViewPropertyAnimator viewAnimator, View view) {
        this.animator = animator;
        this.info = info;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // Detaching the listener keeps the view's reused ViewPropertyAnimator from calling it
        // again on later animations.
        this.viewAnimator.setListener(null);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        RecyclerView.ViewHolder holder = this.info.newHolder;
        if (holder instanceof ConversationItemHolder) {
            ((ConversationItemHolder) holder).setContentAlpha(1.0f);
        }
        // newHolder is reported finished before it leaves changingHolders.
        this.animator.dispatchAnimationFinished(this.info.newHolder);
        // The holder leaves changingHolders before dispatchIfIdle, so isRunning() can see the animator go
        // idle.
        this.animator.changingHolders.remove(this.info.newHolder);
        this.animator.dispatchIfIdle();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // Only the content alpha is restored here; translation and tracking are left as they are.
        RecyclerView.ViewHolder holder = this.info.newHolder;
        if (holder instanceof ConversationItemHolder) {
            ((ConversationItemHolder) holder).setContentAlpha(1.0f);
        }
    }
}

/*
 * Listens to the old holder's side of a change animation. When it ends, the listener detaches
 * itself, resets translation, reports the old holder finished, drops it from changingHolders and
 * calls dispatchIfIdle(). A cancel makes the content of the change's new holder visible again.
 */
package com.telvomex.garage.touch.conversation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ConversationItemHolder;

//处理旧ViewHolder的变化
public final class OldHolderChangeListener extends AnimatorListenerAdapter {
    public final ConversationItemAnimator animator;
    public final ConversationItemAnimator.ChangeInfo info;
    public final View view;
    public final ViewPropertyAnimator viewAnimator;

    public OldHolderChangeListener(ConversationItemAnimator animator, ConversationItemAnimator.ChangeInfo info, ViewPropertyAnimator viewAnimator, View view) {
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
        // Detaching keeps the view's reused animator from calling this listener on a later
        // animation.
        this.viewAnimator.setListener(null);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        this.animator.dispatchAnimationFinished(this.info.oldHolder);
        // The holder leaves changingHolders before dispatchIfIdle runs. That call only finishes
        // once isRunning() finds every tracking list empty.
        this.animator.changingHolders.remove(this.info.oldHolder);
        this.animator.dispatchIfIdle();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // This reads info.newHolder, so a cancel here affects the new holder's content, not the
        // old one's.
        RecyclerView.ViewHolder holder = this.info.newHolder;
        if (holder instanceof ConversationItemHolder) {
            ((ConversationItemHolder)holder).setContentAlpha(1.0f);
        }
    }
}

/*
 * Watches taps on the conversation list and turns a single tap on an unselected item into a scroll
 * to that item, plus a stop of playback. Each intercepted touch, taken only while the list is
 * idle, is hit-tested against the children's hit rectangles. Only the touch that lands on an
 * unselected child is fed to the gesture detector. When the detector reports a tap, the listener
 * reaches the conversation activity through a chain of casts: a TapHandler's outer list, then its
 * SwitchDelegate tap listener, then that delegate's target.
 */
package com.telvomex.garage.touch.conversation.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseConversationActivity;
import unnamed.SwitchDelegate;

/**
 * Watches touches without taking them over: onInterceptTouchEvent() returns false on every path, so the RecyclerView
 * still scrolls and dispatches normally.
 */
public final class ConversationTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Receives only the events that land on an unselected child while the list is idle, so taps
     * are judged on that subset of the touch stream.
     */
    public final GestureDetector gestureDetector;
    /**
     * One Rect reused for every hit test so nothing is allocated per touch event.
     */
    public final Rect bounds;

    /**
     * Must be a ConversationRecyclerView.TapHandler; the cast on each detected tap fails with a
     * ClassCastException otherwise.
     */
    public OnConversationTapListener listener;

    /**
     * Returning true from onSingleTapUp makes the detector's onTouchEvent report true for the up
     * event of a single tap, which is what triggers the scroll below.
     */
    public static final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }


    /**
     * Left empty: the RecyclerView only forwards events here after an interception is claimed, and
     * none ever is.
     */
    @Override
    public final void onTouchEvent(RecyclerView parent, MotionEvent event) {

    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent event) {
        if (!(parent instanceof ConversationRecyclerView)) {
            return false;
        }

        // A touch during a scroll or fling is not treated as a tap.
        if (parent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return false;
        }

        // Event coordinates are relative to the RecyclerView, the same frame as getHitRect, so
        // they can be compared after rounding to ints.
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.getHitRect(bounds);
            if (bounds.contains(x, y)) {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                if (holder != null) {
                    holder.getLayoutPosition();
                }
                // Tapping the already selected item does nothing.
                if (child.isSelected()) {
                    return false;
                } else {
                    if (gestureDetector.onTouchEvent(event)) {
                        RecyclerView.ViewHolder holder2 = parent.getChildViewHolder(child);
                        // The layout position doubles as the scroll target; -1 is used when the
                        // child has no view holder.
                        final int id = holder2 != null ? holder2.getLayoutPosition() : -1;

                        ConversationRecyclerView.OnItemTapListener itemTapListener = (((ConversationRecyclerView.TapHandler) listener).outer.onItemTapListener);
                        if (itemTapListener != null) {
                            // The tap listener must be a SwitchDelegate whose target is a
                            // BaseConversationActivity; any other setup throws a
                            // ClassCastException here.
                            BaseConversationActivity baseConversationActivity = (BaseConversationActivity) (((SwitchDelegate) itemTapListener).target);
                            baseConversationActivity.recyclerView.smoothScrollToPosition(id);
                            // Playback keeps running while the activity is locked.
                            if (!baseConversationActivity.isLocked) {
                                baseConversationActivity.stopPlayback();
                            }
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    public ConversationTouchListener(Context context, OnConversationTapListener listener) {
        gestureDetector = new GestureDetector(context, new SingleTapListener());
        bounds = new Rect();
        this.listener = listener;
    }

    public interface OnConversationTapListener {

    }
}

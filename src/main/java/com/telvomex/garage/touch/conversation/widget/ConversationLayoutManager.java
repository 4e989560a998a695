package com.telvomex.garage.touch.conversation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the conversation out along the five points of a CurvePathMeasure. Path point i holds the
 * adapter position currentPosition + i, so the focused item (point 1, the largest) is
 * currentPosition + 1. Scrolling moves the items back along the path towards point 0; scale is
 * the fraction (0..1) of the way from each point to the one before.
 */
public final class ConversationLayoutManager extends RecyclerView.LayoutManager {
    public CurvePathMeasure curve;
    /** Position at path point 0; -1 puts position 0 in focus. */
    public int currentPosition = -1;
    public float scale;
    public final float[] posTan = new float[2];
    public boolean scrollEnabled = true;
    /** Set when a dialog over the list was dismissed. */
    public boolean dismissed;

    /** Layout params telling the decoration each child's adapter position. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int position = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Layout params with the path point the child stands on, read by the item animator. */
    public static final class Params extends LayoutParams {
        public int index = -1;

        public Params(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public Params(int width, int height) {
            super(width, height);
        }

        public Params(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new Params(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new Params(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new Params(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof Params;
    }

    /** Scroll distance that moves the list by one item: the segment into the focus point. */
    public final float getItemStep() {
        float step = curve == null ? 0f : curve.getSegmentLength(1);
        return step > 0f ? step : 1f;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (curve == null || curve.width != getWidth() || curve.height != getHeight()) {
            curve = new CurvePathMeasure(getWidth(), getHeight());
        }
        int maxPosition = state.getItemCount() - 2;
        if (currentPosition > maxPosition) {
            currentPosition = maxPosition;
            scale = 0f;
        }
        // Views left in the scrap after a layout pass are the item animator's to animate out.
        fill(recycler, state, false);
    }

    /**
     * Places the items of the path points, each centred on its point and scaled to its weight.
     * recycleScrap recycles the views no point holds any more (after a scroll).
     */
    public final void fill(RecyclerView.Recycler recycler, RecyclerView.State state, boolean recycleScrap) {
        detachAndScrapAttachedViews(recycler);
        int count = curve.getPointCount();
        for (int index = 0; index < count; index++) {
            int position = currentPosition + index;
            if (position < 0 || position >= state.getItemCount()) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            Params params = (Params) view.getLayoutParams();
            params.index = index;
            params.position = position;
            float distance = curve.getCumulativeLength(index) - scale * curve.getSegmentLength(index);
            curve.pathMeasure.getPosTan(distance, posTan, null);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = Math.round(posTan[0] - width / 2f);
            int top = Math.round(posTan[1] - height / 2f);
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // At scale 0 the item stands on its point, at 1 on the point before: the weight moves
            // the same way.
            float weight = curve.interpolateWeight(index, 1f - scale);
            view.setScaleX(weight);
            view.setScaleY(weight);
        }
        if (recycleScrap) {
            for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
                recycler.recycleView(holder.itemView);
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || curve == null) {
            return 0;
        }
        float step = getItemStep();
        // Dragging down (dy < 0) brings the older items, higher up the path, into focus.
        float from = currentPosition + scale;
        float to = from - dy / step;
        float min = -1f;
        float max = Math.max(-1, state.getItemCount() - 2);
        if (to < min) {
            to = min;
        } else if (to > max) {
            to = max;
        }
        currentPosition = (int) Math.floor(to);
        scale = to - currentPosition;
        fill(recycler, state, true);
        return Math.round((from - to) * step);
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position - 1;
        scale = 0f;
        requestLayout();
    }

    /** Scrolls so that position lands on the focus point. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        float distance = ((position - 1) - (currentPosition + scale)) * getItemStep();
        recyclerView.smoothScrollBy(0, -Math.round(distance));
    }

    /** A drag or fling that stops between two points settles on the nearer one. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && scale != 0f && getChildCount() > 0) {
            View child = getChildAt(0);
            RecyclerView parent = child == null ? null : (RecyclerView) child.getParent();
            if (parent != null) {
                int target = Math.round(currentPosition + scale) + 1;
                smoothScrollToPosition(parent, null, target);
            }
        }
    }

    /** The position of the focused item, on path point 1. */
    public final int getFocusedPosition() {
        return currentPosition + 1;
    }
}

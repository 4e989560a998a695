package com.telvomex.garage.touch.conversation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The conversation list: items on a curve (ConversationLayoutManager), dashed links between
 * neighbours, the curve item animator, and taps on an item scrolling it into focus.
 */
public final class ConversationRecyclerView extends RecyclerView {
    public final ConversationLayoutManager layoutManager;
    public final ConversationLinkDecoration itemDecoration;
    public OnItemTapListener onItemTapListener;
    public boolean locked;

    /** Receives taps on items (see ConversationTouchListener). */
    public interface OnItemTapListener {
    }

    /** The conversation screen's tap listener. */
    public interface Listener extends OnItemTapListener {
    }

    /** Hands the touch listener's taps to this view's onItemTapListener. */
    public static final class TapHandler implements ConversationTouchListener.OnConversationTapListener {
        public final ConversationRecyclerView outer;

        public TapHandler(ConversationRecyclerView outer) {
            this.outer = outer;
        }
    }

    public ConversationRecyclerView(Context context) {
        this(context, null);
    }

    public ConversationRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new ConversationLayoutManager();
        setLayoutManager(layoutManager);
        itemDecoration = new ConversationLinkDecoration(context);
        addItemDecoration(itemDecoration);
        setItemAnimator(new ConversationItemAnimator(layoutManager));
        addOnItemTouchListener(new ConversationTouchListener(context, new TapHandler(this)));
    }

    public final ConversationLayoutManager getConversationLayoutManager() {
        return layoutManager;
    }

    public final void setConversationItemClickListener(OnItemTapListener listener) {
        onItemTapListener = listener;
    }

    /** The holder of the focused item (path point 1), or null while it is not laid out. */
    public final ViewHolder getFocusedHolder() {
        return findViewHolderForAdapterPosition(layoutManager.getFocusedPosition());
    }

    public final boolean hasFocusedHolder() {
        return getFocusedHolder() != null;
    }

    public final boolean isAtLastItem() {
        Adapter<?> adapter = getAdapter();
        return adapter != null && layoutManager.getFocusedPosition() >= adapter.getItemCount() - 1;
    }

    /** While locked the list takes no touch scrolling; the decoration is redrawn either way. */
    public final void refreshLockState() {
        layoutManager.scrollEnabled = !locked;
        invalidateItemDecorations();
    }
}

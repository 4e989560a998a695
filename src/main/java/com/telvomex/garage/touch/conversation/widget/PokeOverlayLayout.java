package com.telvomex.garage.touch.conversation.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.PokeOverlay;
import unnamed.RunnableTask;

/**
 * Root layout of the conversation screen. Received pokes are queued and shown one after the
 * other in a full-screen PokeOverlay; the listener hears of each step.
 */
public final class PokeOverlayLayout extends ConstraintLayout {
    /** Poke steps reported to the listener. */
    public static final int ACTION_SHOWN = 1;
    public static final int ACTION_DISMISSED = 5;

    public Listener listener;
    public final State state = new State();
    public final Controller controller = new Controller();
    public PokeOverlay overlay;

    /** The screen that shows the pokes. */
    public interface Listener {
        void onAction(int action);
    }

    /** Pokes still to show. */
    public static final class State {
        public int pendingCount;
    }

    /** Runs a poke step: ACTION_DISMISSED ends the current poke and goes on to the next. */
    public final class Controller {
        public final void dispatch(int action) {
            if (action == ACTION_DISMISSED) {
                new RunnableTask(PokeOverlayLayout.this, 4).run();
            } else if (listener != null) {
                listener.onAction(action);
            }
        }
    }

    public PokeOverlayLayout(Context context) {
        super(context);
    }

    public PokeOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokeOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows a poke going out: the label over the overlay and the particle flying over the window
     * from `from` (screen coordinates, moved down by offset) to the middle of this layout.
     */
    public final void showPoke(String label, Window window, Point from, int offset) {
        ensureOverlay();
        overlay.label = label;
        overlay.views.labelSend.setText(label);
        int[] location = new int[2];
        getLocationOnScreen(location);
        Point centre = new Point(location[0] + getWidth() / 2, location[1] + getHeight() / 2);
        Animator fly = PokeOverlay.createFlyAnimation((ViewGroup) window.getDecorView(), overlay.particleDrawable,
                new Point(from.x, from.y + offset), centre);
        fly.addListener(overlay.activeTracker);
        fly.start();
    }

    /** Adds the full-screen overlay unless it is there. */
    public final void ensureOverlay() {
        if (overlay == null) {
            overlay = new PokeOverlay(getContext());
            addView(overlay, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.setVisibility(View.VISIBLE);
    }

    /** Queues one poke; it shows at once when no other is on screen. */
    public final void addPoke() {
        state.pendingCount++;
        if (overlay == null) {
            showNext();
        }
    }

    /** Shows the next queued poke, centred on this layout. */
    public final void showNext() {
        if (state.pendingCount <= 0) {
            return;
        }
        state.pendingCount--;
        ensureOverlay();
        int[] location = new int[2];
        getLocationOnScreen(location);
        Point centre = new Point(location[0] + getWidth() / 2, location[1] + getHeight() / 2);
        Animator animation = PokeOverlay.createPokeAnimation(overlay.views.avatar, centre);
        animation.addListener(overlay.activeTracker);
        animation.addListener(new PokeOverlay.RunnableEndListener(() -> controller.dispatch(ACTION_DISMISSED)));
        animation.start();
        if (listener != null) {
            listener.onAction(ACTION_SHOWN);
        }
    }

    /** Removes the overlay once no poke is left. */
    public final void dismiss() {
        if (overlay != null) {
            overlay.cancelAll();
            removeView(overlay);
            overlay = null;
        }
        state.pendingCount = 0;
        if (listener != null) {
            listener.onAction(ACTION_DISMISSED);
        }
    }
}

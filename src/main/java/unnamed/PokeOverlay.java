/*
 * Overlay view for a poke effect: the constructor inflates its layout, binds five required child
 * views and loads a particle drawable, while static helpers build animators for the caller to
 * start. createPokeAnimation centres a photo on a screen point, then grows and fades it;
 * createFlyAnimation moves a drawable through the parent's overlay between two screen points.
 * Animators that carry activeTracker sit in activeAnimators from start to end, and cancelAll ends
 * each one without running its RunnableEndListener actions.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.telvomex.garage.nian.R;

import java.util.ArrayDeque;
import java.util.List;

public final class PokeOverlay extends FrameLayout {

    /**
     * Outline providers hold no state, so one static instance of each serves every view.
     */
    public static final ZeroOutlineProvider zeroOutlineProvider = new ZeroOutlineProvider();

    public static final CircleOutlineProvider circleOutlineProvider = new CircleOutlineProvider();

    public int state;

    /** Pokes still to be shown; AnimatorCounter counts one off as each poke animation starts. */
    public int leftToShow;

    /**
     * Filled by activeTracker on start and drained by its end callback or by cancelAll; only
     * animators that carry activeTracker appear here.
     */
    public final ArrayDeque<Animator> activeAnimators = new ArrayDeque<>();

    public final ActiveAnimatorTracker activeTracker = new ActiveAnimatorTracker();

    /**
     * Example: a 40x60 view whose top-left sits at screen (100,200) has its centre at (120,230),
     * so for target (300,400) it is translated by (180,170). The returned set is not started.
     */
    public static Animator createPokeAnimation(View photo, Point target) {
        int[] tmpLoc = new int[2];

        // Transforms are reset first because getLocationOnScreen reports the transformed position,
        // and the translation below must be computed from the untransformed one.
        photo.setScaleX(1f);
        photo.setScaleY(1f);
        photo.setTranslationX(0f);
        photo.setTranslationY(0f);

        photo.getLocationOnScreen(tmpLoc);

        tmpLoc[0] = tmpLoc[0] + photo.getWidth() / 2;
        tmpLoc[1] = tmpLoc[1] + photo.getHeight() / 2;

        // Move the view's centre onto the target point
        photo.setTranslationX(target.x - tmpLoc[0]);
        photo.setTranslationY(target.y - tmpLoc[1]);

        Animator alpha = ObjectAnimator.ofFloat(photo, "alpha", 1f, 0f);
        alpha.setDuration(500L);
        alpha.setInterpolator(Easing.CUBIC_OUT);

        // Scale starts at 0, so the photo grows from a point to ten times its size while alpha
        // drops to 0 over the same 500 ms.
        Animator scale = ObjectAnimator.ofPropertyValuesHolder(photo, PropertyValuesHolder.ofFloat("scaleX", 0f, 10f), PropertyValuesHolder.ofFloat("scaleY", 0f, 10f));
        scale.setDuration(500L);
        scale.setInterpolator(Easing.CUBIC_OUT);

        AnimatorSet res = new AnimatorSet();
        res.playTogether(alpha, scale);

        res.addListener(new LayerTypeListener(photo));

        return res;
    }

    /**
     * Rect.contains excludes the right and bottom edges and empty rects, which give 0. Example:
     * rect (0,0,30,40) and point (0,0) give corner distances 0, 30, 40 and 50, so 50 is returned.
     */
    public static float maxCornerDistance(Rect rect, int x, int y) {
        if (!rect.contains(x, y)) {
            return 0f;
        }
        int dx1 = x - rect.left;
        int dx2 = rect.right - x;
        int dy1 = y - rect.top;
        int dy2 = rect.bottom - y;

        double a = Math.hypot(dx1, dy1);
        double b = Math.hypot(dx2, dy1);
        double c = Math.hypot(dx1, dy2);
        double d = Math.hypot(dx2, dy2);

        double[] distances = {a, b, c, d};
        double max = distances[0];
        for (int i = 1; i < distances.length; i++) {
            max = Math.max(max, distances[i]);
        }
        return (float) max;
    }

    /**
     * Both rects have the drawable's intrinsic size, are centred on the given screen points and
     * are shifted by the parent's screen location into parent coordinates. Example: a 20x20
     * drawable from (150,300) with the parent at screen (0,100) starts at bounds
     * (140,190,160,210).
     */
    public static Animator createFlyAnimation(final ViewGroup parent, final Drawable particle, Point from, Point target) {
        final int w = particle.getIntrinsicWidth();
        final int h = particle.getIntrinsicHeight();

        int[] tmpLoc = new int[2];
        parent.getLocationOnScreen(tmpLoc);
        Rect tmpFrom = new Rect();
        Rect tmpTo = new Rect();

        tmpFrom.set(0, 0, w, h);
        tmpFrom.offset(from.x, from.y);
        tmpFrom.offset(-w / 2, -h / 2);
        tmpFrom.offset(-tmpLoc[0], -tmpLoc[1]);

        tmpTo.set(0, 0, w, h);
        tmpTo.offset(target.x, target.y);
        tmpTo.offset(-w / 2, -h / 2);
        tmpTo.offset(-tmpLoc[0], -tmpLoc[1]);

        // The drawable joins the overlay as soon as the animator is built, not when it starts.
        parent.getOverlay().add(particle);

        ValueAnimator al = ValueAnimator.ofObject(new RectEvaluator(), tmpFrom, tmpTo);
        al.setDuration(300L);
        al.setInterpolator(Easing.SINE_IN);
        al.addUpdateListener(new DrawableBoundsUpdater(particle));
        al.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel or end, so the drawable leaves the
                // overlay whichever way the animator finishes.
                parent.getOverlay().remove(particle);
            }
        });
        return al;
    }

    public final void cancelAll() {
        // End every tracked animator without running its end actions
        while (!activeAnimators.isEmpty()) {
            Animator al = activeAnimators.pop();
            List<Animator.AnimatorListener> listeners = al.getListeners();
            // Walks from the last index so removing a listener does not shift the entries still to
            // check; only RunnableEndListener instances are taken off.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                Animator.AnimatorListener listener = listeners.get(i);
                if (listener instanceof RunnableEndListener) {
                    al.removeListener(listener);
                }
            }
            // end() jumps the animator to its final values and fires the remaining end listeners,
            // such as LayerTypeListener's layer reset and the fly animation's overlay removal.
            al.end();
        }
    }

    public String label;

    public boolean isPoked;

    public boolean isVisible;

    public boolean isAnimating;

    public Point origin;

    public Drawable particleDrawable;

    public ImageView avatarView;

    public PokeOverlayBinding views;

    public PokeOverlay(Context context) {
        super(context);

        // Inflated with attachToRoot false and then added, so the layout root becomes a child of
        // this frame here.
        View v = LayoutInflater.from(context).inflate(R.layout.poke_overlay, this, false);
        addView(v);
        // id tracks the child being looked up, so the exception below names the first missing
        // view; lookups stop at that view.
        int id = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(v, R.id.avatar);
        if (avatar != null) {
            id = R.id.content;
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(v, R.id.content);
            if (content != null) {
                id = R.id.label_receive;
                TextView labelReceive = (TextView) ViewBindings.findChildViewById(v, R.id.label_receive);
                if (labelReceive != null) {
                    id = R.id.label_send;
                    TextView labelSend = (TextView) ViewBindings.findChildViewById(v, R.id.label_send);
                    if (labelSend != null) {
                        id = R.id.ripple;
                        View ripple = ViewBindings.findChildViewById(v, R.id.ripple);
                        if (ripple != null) {
                            // The layout root must be a ConstraintLayout
                            ConstraintLayout root = (ConstraintLayout) v;
                            views = new PokeOverlayBinding(avatar, content, labelReceive, labelSend, ripple);

                            particleDrawable = ContextCompat.getDrawable(context, R.drawable.poke_overlay_particle);

                            // Both children clip to their outlines; content uses
                            // circleOutlineProvider, while avatar keeps whatever outline provider
                            // it already has.
                            views.avatar.setClipToOutline(true);
                            views.content.setClipToOutline(true);
                            views.content.setOutlineProvider(circleOutlineProvider);
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Hardware layer between start and end; the end callback also runs after cancel, so the layer
     * type is reset then too.
     */
    public static final class LayerTypeListener extends AnimatorListenerAdapter {

        public final View view;

        public LayerTypeListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    public final class ActiveAnimatorTracker extends AnimatorListenerAdapter {

        @Override
        public void onAnimationStart(Animator animation) {
            activeAnimators.add(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activeAnimators.remove(animation);
        }
    }

    /**
     * Runs endAction when the animator ends, unless cancelAll has removed this listener first.
     */
    public static final class RunnableEndListener extends AnimatorListenerAdapter {

        public final Runnable endAction;

        public RunnableEndListener(Runnable endAction) {
            this.endAction = endAction;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            endAction.run();
        }
    }

    public static final class CircleOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            // The oval's bounds span the whole int range and ignore the view's size.
            outline.setOval(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    public static final class ZeroOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            // Oval from (-1,-1) to (0,0), fixed regardless of the view's size.
            outline.setOval(-1, -1, 0, 0);
        }
    }
}

package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Swaps the faces of a flipping row half way through the turn (rotation past 90 degrees): the
 * front face is hidden and the reverse face shown. Works for both row holders.
 */
public final class FlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object holder;
    public final int kind;

    public FlipUpdateListener(Object holder) {
        this(holder, 1);
    }

    public FlipUpdateListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if ((Float) animator.getAnimatedValue() < 90f) {
            return;
        }
        if (kind == 0) {
            FriendViewHolder row = (FriendViewHolder) holder;
            row.content.setVisibility(View.INVISIBLE);
            row.back.setVisibility(View.VISIBLE);
        } else {
            FriendViewHolder2 row = (FriendViewHolder2) holder;
            row.infoLayout.setVisibility(View.INVISIBLE);
            row.reverseLayout.setVisibility(View.VISIBLE);
        }
    }
}

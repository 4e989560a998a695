package unnamed;

import android.view.View;

/**
 * Adds the onNestedScroll variant that takes a scroll type and a consumed array.
 */
public interface NestedScrollCallback extends NestedScrollParent {

    /**
     * React to the effects of a nested scrolling operation executed by a descendant view.
     */
    void onNestedScroll(View target,
                                  int dxConsumed, int dyConsumed,
                                  int dxUnconsumed, int dyUnconsumed,
                                  int type, int[] consumed);
}

package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    @Override
    public final void M0(RecyclerView recyclerView, int position) {
        // Sets the target position on a new PositionSmoothScroller and passes it to N0.
        RecyclerView.x smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.a = position;
        N0(smoothScroller);
    }

    public SmoothScrollLayoutManager(Context context, int orientation) {
        // The context is not used; only the orientation is passed on.
        super(orientation);
    }
}

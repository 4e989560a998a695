package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe of the friend list (FriendActivity's ItemTouchHelper): a row with an action (add, invite,
 * join; not types 3 invited, 4 blocked and 6 friend) slides its foreground sideways over the swipe
 * background, which carries the action's label; a finished swipe goes to the listener.
 */
public final class PageController extends ItemTouchHelper.SimpleCallback {
    public interface PageListener {
        void onSwiped(FriendViewHolder holder);
    }

    public final PageListener listener;

    public PageController(PageListener listener) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.listener = listener;
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FriendViewHolder) || ((FriendViewHolder) holder).item == null) {
            return 0;
        }
        int type = ((FriendViewHolder) holder).item.getType();
        return type == 3 || type == 4 || type == 6 ? 0 : super.getSwipeDirs(recyclerView, holder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (holder != null) {
            ((FriendViewHolder) holder).swipeBackground.setVisibility(View.VISIBLE);
            getDefaultUIUtil().onSelected(((FriendViewHolder) holder).foreground);
        }
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX,
            float dY, int actionState, boolean isCurrentlyActive) {
        // Only the foreground moves; the swipe background stays in place under it.
        getDefaultUIUtil().onDraw(c, recyclerView, ((FriendViewHolder) holder).foreground, dX, dY, actionState,
                isCurrentlyActive);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        getDefaultUIUtil().clearView(((FriendViewHolder) holder).foreground);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        listener.onSwiped((FriendViewHolder) holder);
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.card.group.GroupCardAdapter;

/**
 * "Leave group" row of the group card (item_group_leave); the listener is set while attached.
 */
public final class LeaveViewHolder extends RecyclerView.ViewHolder {
    public GroupCardAdapter.LeaveListener listener;

    public LeaveViewHolder(View view) {
        super(view);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeaveClicked();
            }
        });
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.card.group.GroupCardAdapter;

/**
 * "Add member" row of the group card (item_add_group_member), shown to the admin; the listener is
 * set while attached.
 */
public final class AddMemberViewHolder extends RecyclerView.ViewHolder {
    public GroupCardAdapter.AddMemberListener listener;

    public AddMemberViewHolder(View view) {
        super(view);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddMemberClicked();
            }
        });
    }
}

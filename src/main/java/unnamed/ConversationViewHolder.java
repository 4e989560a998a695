package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A conversation list holder. relayoutPending asks the item animator to move the holder once from
 * path point 0 to point 1 on its next appearance; the animator clears it.
 */
public abstract class ConversationViewHolder extends RecyclerView.ViewHolder {
    public boolean relayoutPending;

    public ConversationViewHolder(View itemView) {
        super(itemView);
    }
}

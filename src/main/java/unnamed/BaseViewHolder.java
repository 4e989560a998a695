package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.touch.avatargrid.AvatarAdapter;

/** A cell of the avatar grid: bound to one grid item and the grid's listener, unbound when recycled. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public AvatarAdapter.Listener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item, AvatarAdapter.Listener listener);

    /** Drops what bind set, so a recycled cell cannot call back for its previous item. */
    public void unbind() {
        listener = null;
        itemView.setOnClickListener(null);
    }
}

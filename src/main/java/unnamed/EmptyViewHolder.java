package unnamed;

import android.view.View;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;

/** The empty-section row of the avatar grid (empty_view): its item is an EmptyState. */
public final class EmptyViewHolder extends BaseViewHolder {
    public final TextView descriptionView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        descriptionView = itemView.findViewById(R.id.empty_description);
    }

    @Override
    public void bind(Object item, AvatarAdapter.Listener listener) {
        this.listener = listener;
        descriptionView.setText(((EmptyState) item).descriptionRes);
    }
}

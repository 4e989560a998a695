package unnamed;

import android.view.View;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;

/**
 * The title row at the top of the avatar grid (item_avatargrid_header), with the profile button;
 * its item is a HeaderItem.
 */
public final class HeaderViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final View profileButton;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.header_title);
        profileButton = itemView.findViewById(R.id.profile_button);
    }

    @Override
    public void bind(Object item, AvatarAdapter.Listener listener) {
        this.listener = listener;
        titleView.setText(((HeaderItem) item).titleRes);
        profileButton.setOnClickListener(new AvatarGridClickListener(listener, 1));
    }
}

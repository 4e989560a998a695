/*
 * RecyclerView row holder that requires a join button in its layout. A missing button throws
 * NullPointerException naming the resource id; otherwise the button's clicks go to a ClickHandler
 * of kind 1 built around this holder.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.group.GroupCardAdapter;

public final class JoinButtonViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Not assigned in this class.
     */
    public GroupCardAdapter.JoinListener selectedGroup;

    public JoinButtonViewHolder(View view) {
        super(view);

        Button button = (Button) ViewBindings.findChildViewById(view, R.id.join_button);
        if (button == null) {
            // The message uses the resource name rather than the numeric id, so the failing layout
            // is easy to find.
            String resourceName = view.getResources().getResourceName(R.id.join_button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            RelativeLayout layout = (RelativeLayout) view;
            button.setOnClickListener(new ClickHandler(this, 1));
            return;
        }
    }
}

/*
 * View holder of a section title row: the constructor looks up the title view once and keeps it in
 * a Binding, and bind then sets that view's text and colour from the given item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarAdapter;

/** A section title row (subheader_custom, subheader_card). */
public final class SubheaderViewHolder extends BaseViewHolder {
    public final Binding binding;

    public SubheaderViewHolder(View itemView) {
        super(itemView);
        TextView title = itemView.findViewById(R.id.subheader_title);
        // A layout without subheader_title fails at construction with the resource name in the
        // message, rather than later in bind.
        if (title == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.subheader_title));
        }
        this.binding = new Binding(title);
    }

    /** In the avatar grid the item is a HeaderItem: its title and colour. */
    @Override
    public void bind(Object item, AvatarAdapter.Listener listener) {
        HeaderItem header = (HeaderItem) item;
        this.listener = listener;
        // titleRes and colorRes are resource ids; the colour is resolved against the item view's
        // context.
        binding.title.setText(header.titleRes);
        binding.title.setTextColor(ContextCompat.getColor(itemView.getContext(), header.colorRes));
    }

    public static final class Binding {
        public final TextView title;

        public Binding(TextView title) {
            this.title = title;
        }
    }
}

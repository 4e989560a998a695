/*
 * RecyclerView adapter for a selectable list whose rows are inflated from a given layout and
 * styled from the host's builder settings. Each row gets the md_list_selector drawable as its
 * background, resolved first from the builder's context and, if that returns null, from the host's
 * context. Binding a radio-list row tints its RadioButton from builder colors. ItemHolder forwards
 * clicks and long clicks to the listener as onItemSelected calls, with a flag telling the two
 * apart.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

public final class SelectionAdapter extends RecyclerView.Adapter {

    public final EditorFieldHolder host;

    // The layout file used to inflate each item
    public final int itemLayoutRes;
    /**
     * While this is null, row taps are ignored and long clicks report false.
     */
    public ItemClickListener listener;

    public SelectionAdapter(final EditorFieldHolder host, final int itemLayoutRes) {
        this.host = host;
        this.itemLayoutRes = itemLayoutRes;
        Alignment alignment = host.builder.alignment;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutRes, parent, false);
        final Drawable selector = DialogUtils.resolveDrawable(host.builder.context,
                com.telvomex.garage.nian.R.attr.md_list_selector);
        if (selector != null) {
            v.setBackground(selector);
        } else {
            v.setBackground(DialogUtils.resolveDrawable(host.getContext(),
                    com.telvomex.garage.nian.R.attr.md_list_selector));
        }
        return new ItemHolder(v, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemHolder holder = (ItemHolder) viewHolder;
        int itemColor = host.builder.itemColor;
        holder.itemView.setEnabled(true);
        // Ordinal 1 takes the RadioButton path and ordinal 2 the CheckBox path; the control in the
        // inflated layout must match that cast, or it throws ClassCastException.
        int listType = EnumUtils.ordinal(host.listType);
        if (listType != 1) {
            if (listType == 2) {
                final CheckBox box = (CheckBox) holder.control;
                throw null;
            }
        } else {
            final RadioButton radioButton = (RadioButton) holder.control;
            // Only the row at selectedIndex is checked; a negative or out-of-range index leaves
            // every row unchecked.
            final boolean isChecked = host.builder.selectedIndex == position;
            final int color = host.builder.widgetColor;
            final int fdisabled = DialogUtils.getDisabledColor(radioButton.getContext());
            // Maps the four enabled/checked combinations to colors: enabled unchecked uses the
            // theme's colorControlNormal, enabled checked uses the builder's widgetColor, and both
            // disabled states share one disabled color.
            final ColorStateList sl = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, // checked
                            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},   // unchecked disabled
                            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},   // checked disabled
                    },
                    new int[]{
                            DialogUtils.resolveColor(radioButton.getContext(), R.attr.colorControlNormal, 0),
                            color,
                            fdisabled,
                        fdisabled
                    }
            );
            radioButton.setButtonTintList(sl);
            radioButton.setChecked(isChecked);
            radioButton.setEnabled(true);
        }
        throw null;
    }

    public interface ItemClickListener {
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public final SelectionAdapter adapter;
        public final CompoundButton control;

        public ItemHolder(final View itemView, final SelectionAdapter adapter) {
            super(itemView);
            control = (CompoundButton) itemView.findViewById(com.telvomex.garage.nian.R.id.md_control);
            TextView text = (TextView) itemView.findViewById(com.telvomex.garage.nian.R.id.md_title);
            this.adapter = adapter;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Nothing is reported when no listener is set or m() returns -1; otherwise the
            // listener, which must be an EditorFieldHolder or the cast throws, gets m() and false
            // for a plain click.
            if (adapter.listener != null && m() != -1) {
                ((EditorFieldHolder) adapter.listener).onItemSelected(
                        v,
                        m(),
                        false
                );
            }
        }

        @Override
        public boolean onLongClick(final View v) {
            // Same guard as onClick, but passes true and returns the listener's answer, which
            // tells Android whether the long click was consumed; with no listener or m() of -1 it
            // returns false.
            if (adapter.listener != null && m() != -1)
                return ((EditorFieldHolder) adapter.listener).onItemSelected(
                        v,
                        m(),
                        true
                );
            return false;
        }
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The conversations a message can be forwarded to, one checkable row each. A tap forwards at once
 * until selection starts (a long press, or the screen's select button); then taps check and
 * uncheck rows. Rows whose name does not contain the search text are hidden.
 */
public final class ForwardConversationAdapter extends RecyclerView.Adapter<ForwardConversationAdapter.Holder> {
    public final Listener listener;
    public final List<ConversationItem> items = new ArrayList<>();
    public final Set<String> selectedIds = new HashSet<>();
    public boolean selecting;
    public String filter = "";

    /** The screen's side of the list. */
    public interface Listener {
        void onSelectionStarted();

        void onItemClick(ConversationItem conversation);

        void onSelectionChanged(ConversationItem conversation, boolean isSelected);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }

    public ForwardConversationAdapter(Listener listener) {
        this.listener = listener;
    }

    public final List<ConversationItem> getItems() {
        return items;
    }

    public final boolean isSelected(ConversationItem conversation) {
        return selectedIds.contains(conversation.id());
    }

    public final void setSelected(ConversationItem conversation, boolean selected) {
        if (selected) {
            selectedIds.add(conversation.id());
        } else {
            selectedIds.remove(conversation.id());
        }
    }

    /** Shows only the conversations whose name contains text, ignoring case. */
    public final void setFilter(String text) {
        filter = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        notifyDataSetChanged();
    }

    /** The rows shown: items passing the filter, in order. */
    public final List<ConversationItem> visibleItems() {
        if (filter.isEmpty()) {
            return items;
        }
        List<ConversationItem> visible = new ArrayList<>();
        for (ConversationItem item : items) {
            String name = item.name();
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(filter)) {
                visible.add(item);
            }
        }
        return visible;
    }

    /** Redraws the row of items[index], if it is shown. */
    public final void refreshItem(int index) {
        int position = visibleItems().indexOf(items.get(index));
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final int getItemCount() {
        return visibleItems().size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        ConversationItem conversation = visibleItems().get(position);
        holder.text.setText(conversation.name());
        holder.text.setChecked(isSelected(conversation));
        holder.itemView.setOnClickListener(view -> {
            if (selecting) {
                listener.onSelectionChanged(conversation, !isSelected(conversation));
            } else {
                listener.onItemClick(conversation);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            if (!selecting) {
                listener.onSelectionStarted();
            }
            listener.onSelectionChanged(conversation, !isSelected(conversation));
            return true;
        });
    }
}

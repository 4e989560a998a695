/*
 * Holds a header row's view for a RecyclerView adapter, with a binding whose title is the row view
 * itself.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Header row of FriendAdapter; the friend_header layout is a single TextView.
 */
public final class FriendHeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final Binding binding;

    public FriendHeaderViewHolder(View view) {
        super(view);
        // The row's root must itself be a TextView; any other root type makes this cast throw
        // ClassCastException.
        this.binding = new Binding((TextView) view);
    }

    public static final class Binding {
        public final TextView title;

        public Binding(TextView title) {
            this.title = title;
        }
    }
}

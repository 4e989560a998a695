/*
 * RecyclerView adapter that shows one text row per string in items, each inflated from
 * item_dialog_button_row. Binding sets the row text, colours every row dark grey except the last,
 * and installs a DelayedClickListener that gets this adapter and the row position. The handler is
 * bound to the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonRowAdapter extends RecyclerView.Adapter
{
    public final List<String> items;
    public final DialogListener listener;
    public final Handler handler;

    public ButtonRowAdapter(final List<String> items, final DialogListener listener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = listener;
        // Created on the main looper, so anything posted through it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_button_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layout");
        return new ButtonRowViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ButtonRowViewHolder viewHolder = (ButtonRowViewHolder) holder;
        final String s = this.items.get(position);
        Intrinsics.checkNotNullParameter(s, "text");
        viewHolder.title.setText((CharSequence) s);
        // Example: with three items, positions 0 and 1 get dark grey and position 2 gets red.
        int colorRes;
        // The last row is highlighted in red
        if (position == this.items.size() - 1) {
            colorRes = R.color.md_red_500;
        }
        else {
            colorRes = R.color.dark_grey;
        }
        final TextView title = viewHolder.title;
        final Context context = viewHolder.itemView.getContext();
        title.setTextColor(ContextCompat.getColor(context, colorRes));
        // The listener captures the position at bind time rather than reading it when clicked.
        viewHolder.itemView.setOnClickListener((View.OnClickListener) new DelayedClickListener(this, position));
    }
}

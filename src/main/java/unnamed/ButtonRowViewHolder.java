/*
 * Holds one row of a list dialog and looks up its title text view once, when the holder is
 * created, so binding can set the text without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

/** One choice of a list dialog (item_dialog_button_row). */
public final class ButtonRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public ButtonRowViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.row_title);
    }
}

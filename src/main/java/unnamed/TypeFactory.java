/*
 * Inflates a conversation row layout and wraps it in the view holder that this layout needs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvomex.garage.nian.R;

/**
 * Makes the view holder of each conversation row layout; the rows name their layout through
 * PreviewModel.getLayoutId.
 */
public final class TypeFactory {

    public final ConversationItemHolder<?> createHolder(ViewGroup parent, int layoutId) {
        // With attachToRoot false, the parent only supplies layout parameters, and the list
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (layoutId == R.layout.item_player_new) {
            return new VideoMessageViewHolder(view);
        }
        if (layoutId == R.layout.item_audio_message) {
            return new AudioMessageHolder(view);
        }
        if (layoutId == R.layout.item_player_preview) {
            return new CardController(view);
        }
        // Any other layout id throws, and by then the view has already been inflated.
        throw new IllegalArgumentException("Unknown conversation row layout " + layoutId);
    }
}

/*
 * Passes each query edit and each submit to the forward screen's adapter as its filter, so the
 * list narrows as the user types.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.telvomex.garage.touch.conversation.forwarding.ForwardMessageActivity;

/** The forward screen's search bar filters its list of conversations as the user types. */
public final class ForwardSearchListener implements SearchView.OnQueryTextListener {
    public final ForwardMessageActivity activity;

    public ForwardSearchListener(ForwardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        activity.getAdapter().setFilter(query);
        // Returning true marks the submit as handled, so SearchView skips its default action.
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        activity.getAdapter().setFilter(newText);
        return true;
    }
}

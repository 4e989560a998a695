package unnamed;

import androidx.appcompat.widget.SearchView;

import com.telvomex.garage.touch.card.addmember.SelectMemberActivity;
import com.telvomex.garage.touch.creategroup.selectfriends.GroupFriendsActivity;

/**
 * Search box of the friend pickers: narrows the activity's contact list to the names containing
 * the query (an empty query shows all).
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final Object activity;

    public SearchQueryListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        FriendsAdapter adapter = activity instanceof GroupFriendsActivity
                ? ((GroupFriendsActivity) activity).contactAdapter
                : ((SelectMemberActivity) activity).contactAdapter;
        adapter.filter.query = query == null || query.isEmpty() ? null : query;
        adapter.applyFilter();
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }
}

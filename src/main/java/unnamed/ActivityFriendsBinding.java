/*
 * Inflates the friends-list layout, checks five ids beneath its ConstraintLayout root, and exposes
 * four of the views it finds, with the root, as final fields. Both inflate overloads delegate to
 * bind, which throws rather than return a binding with a null field. The search bar, recycler,
 * toolbar and offline view are reached only through these fields once bind succeeds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

/**
 * View binding of layout activity_friends.
 */
public final class ActivityFriendsBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final RecyclerView friends;
  public final NoInternetConnectedView noInternetConnectionView;
  public final SearchView searchBar;
  public final Toolbar toolbar;

  public ActivityFriendsBinding(ConstraintLayout root,
      RecyclerView friends,
      NoInternetConnectedView noInternetConnectionView,
      SearchView searchBar,
      Toolbar toolbar) {
    this.root = root;
    this.friends = friends;
    this.noInternetConnectionView = noInternetConnectionView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityFriendsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The root is added only after inflation, so
   * bind still receives the root itself.
   */
  public static ActivityFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Suppose both search_bar and top_barrier are absent. The break at search_bar fires first, so
   * only search_bar appears in the message.
   */
  public static ActivityFriendsBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.friends;
      RecyclerView friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }
      id = R.id.no_internet_connection_view;
      NoInternetConnectedView noInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionView == null) {
        break missingId;
      }
      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The barrier is required by this check but not kept, so the binding gives no way to reach
      // it.
      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }
      // The cast expects a ConstraintLayout root and throws ClassCastException for any other type.
      return new ActivityFriendsBinding((ConstraintLayout) rootView,
          friends,
          noInternetConnectionView,
          searchBar,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

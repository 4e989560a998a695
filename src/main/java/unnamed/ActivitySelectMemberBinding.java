/*
 * Gives typed access to the views of the member selection layout: a search view, a toolbar, two
 * RecyclerViews and a no-connection view under a LinearLayout root. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds five ids in order and throws on the
 * first absent one; otherwise it builds the binding, whose public fields hold each view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

/**
 * View binding of layout activity_select_member.
 */
public final class ActivitySelectMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a different root type
   * fails there.
   */
  public final LinearLayout root;
  public final RecyclerView contactsRecycler;
  public final NoInternetConnectedView noInternetView;
  public final SearchView searchView;
  public final RecyclerView selectedRecycler;
  public final Toolbar toolbar;

  public ActivitySelectMemberBinding(LinearLayout root,
      RecyclerView contactsRecycler,
      NoInternetConnectedView noInternetView,
      SearchView searchView,
      RecyclerView selectedRecycler,
      Toolbar toolbar) {
    this.root = root;
    this.contactsRecycler = contactsRecycler;
    this.noInternetView = noInternetView;
    this.searchView = searchView;
    this.selectedRecycler = selectedRecycler;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivitySelectMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, so the returned view is the layout root rather
   * than parent; it is added by hand only when attachToParent is true, which then needs a non-null
   * parent.
   */
  public static ActivitySelectMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views are required; e.g. if search_view is absent, the two earlier lookups succeed
   * and the NullPointerException names search_view.
   */
  public static ActivitySelectMemberBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the
    // resource-name lookup with id still set.
    missingId: {
      id = R.id.contacts_recycler;
      RecyclerView contactsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecycler == null) {
        break missingId;
      }
      id = R.id.no_internet_view;
      NoInternetConnectedView noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.selected_recycler;
      RecyclerView selectedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecycler == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after every view was
      // found.
      return new ActivitySelectMemberBinding((LinearLayout) rootView,
          contactsRecycler,
          noInternetView,
          searchView,
          selectedRecycler,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the avatar grid screen: a no-internet view, a plus icon, a RecyclerView and
 * its swipe-refresh container. inflate builds the tree and passes its root to bind, which checks
 * five ids in order and throws at the first one with no view. The plus-size guideline is required
 * but not kept, so only four child views are stored besides the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

/**
 * View binding of layout activity_avatar_grid.
 */
public final class ActivityAvatarGridBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's root must be one.
   */
  public final LinearLayout root;
  public final NoInternetConnectedView noInternetConnectionView;
  public final ImageView plusIcon;
  public final RecyclerView recycler;
  public final SwipeRefreshLayout refreshLayout;

  public ActivityAvatarGridBinding(LinearLayout root,
      NoInternetConnectedView noInternetConnectionView,
      ImageView plusIcon,
      RecyclerView recycler,
      SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.noInternetConnectionView = noInternetConnectionView;
    this.plusIcon = plusIcon;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved until a caller attaches it.
   */
  public static ActivityAvatarGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAvatarGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false plus a manual addView keeps the inflated root as the value passed to bind;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_avatar_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAvatarGridBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // Each break skips the return and reaches the throw with id naming the failed lookup; a layout
    // lacking only refresh_layout fails after four lookups succeed.
    missingId: {
      id = R.id.no_internet_connection_view;
      NoInternetConnectedView noInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionView == null) {
        break missingId;
      }
      id = R.id.plus_button_size_guideline;
      // Looked up only so that its absence fails the binding; the local is dropped when bind
      // returns.
      Guideline plusButtonSizeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (plusButtonSizeGuideline == null) {
        break missingId;
      }
      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      return new ActivityAvatarGridBinding((LinearLayout) rootView,
          noInternetConnectionView,
          plusIcon,
          recycler,
          refreshLayout);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

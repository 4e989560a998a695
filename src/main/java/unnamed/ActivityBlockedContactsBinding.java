/*
 * Inflates a layout with a LinearLayout root, checks that three ids exist beneath it, and keeps
 * the recycler and toolbar as final fields next to the root. Both inflate overloads end in bind,
 * which does every lookup; bind can also be called on a view inflated elsewhere, and it throws
 * instead of returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout activity_blocked_contacts.
 */
public final class ActivityBlockedContactsBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView blockedRecycler;
  public final Toolbar toolbar;

  public ActivityBlockedContactsBinding(LinearLayout root,
      RecyclerView blockedRecycler,
      Toolbar toolbar) {
    this.root = root;
    this.blockedRecycler = blockedRecycler;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityBlockedContactsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so that bind receives the new root and not the parent. When
   * attachToParent is true, parent must be non-null, or addView throws.
   */
  public static ActivityBlockedContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blocked_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBlockedContactsBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.blocked_recycler;
      RecyclerView blockedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (blockedRecycler == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar_title is required by this check, but no field keeps it, so removing it from the
      // layout makes bind throw.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBlockedContactsBinding((LinearLayout) rootView, blockedRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

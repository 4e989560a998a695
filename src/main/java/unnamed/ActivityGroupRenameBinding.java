/*
 * Inflates the group-rename layout, checks five ids beneath its RelativeLayout root, and exposes
 * four of the views it finds as final fields next to the root. The spacer is checked but not kept.
 * Both inflate overloads delegate to bind, which throws a NullPointerException that names the
 * first absent id instead of returning a binding with nulls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

/**
 * View binding of layout activity_group_rename.
 */
public final class ActivityGroupRenameBinding implements ViewBinding {
  public final RelativeLayout root;
  public final TextView characterCount;
  public final EditText groupName;
  /**
   * This field is filled from the id no_internet_connection_view, so its name does not match the
   * id it comes from.
   */
  public final NoInternetConnectedView noInternetView;
  public final Toolbar toolbar;

  public ActivityGroupRenameBinding(RelativeLayout root,
      TextView characterCount,
      EditText groupName,
      NoInternetConnectedView noInternetView,
      Toolbar toolbar) {
    this.root = root;
    this.characterCount = characterCount;
    this.groupName = groupName;
    this.noInternetView = noInternetView;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityGroupRenameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the root is added only after inflation
   * succeeds.
   */
  public static ActivityGroupRenameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupRenameBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.character_count;
      TextView characterCount = ViewBindings.findChildViewById(rootView, id);
      if (characterCount == null) {
        break missingId;
      }
      id = R.id.group_name;
      EditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }
      id = R.id.no_internet_connection_view;
      NoInternetConnectedView noInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionView == null) {
        break missingId;
      }
      // The spacer is required although no field holds it, so removing it from the layout makes
      // bind throw.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast expects a RelativeLayout root, and any other type throws ClassCastException.
      return new ActivityGroupRenameBinding((RelativeLayout) rootView,
          characterCount,
          groupName,
          noInternetConnectionView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

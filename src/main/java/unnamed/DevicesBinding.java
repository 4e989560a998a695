/*
 * Inflates or binds the activity_devices layout and keeps its root LinearLayout, device
 * RecyclerView and Toolbar. Both inflate overloads end in bind, which looks up each required child
 * by id and fails naming the first one absent.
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
 * View binding of layout activity_devices.
 */
public final class DevicesBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView devicesRecycler;
  public final Toolbar toolbar;

  public DevicesBinding(LinearLayout root, RecyclerView devicesRecycler, Toolbar toolbar) {
    this.root = root;
    this.devicesRecycler = devicesRecycler;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DevicesBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static DevicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when asked, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DevicesBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.devices_recycler;
      RecyclerView devicesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (devicesRecycler == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      // toolbar_title must exist even though the binding keeps no field for it.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      return new DevicesBinding((LinearLayout) rootView, devicesRecycler, toolbar);
    }
    // Reaching here means a lookup returned null, and id still holds that view's id, resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

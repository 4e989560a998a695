/*
 * Inflates the profile layout, checks three ids beneath its LinearLayout root, and stores all
 * three views it finds as final fields next to the root. Both inflate overloads delegate to bind,
 * which throws a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.profile.ProfileHeaderView;

/**
 * View binding of layout activity_profile.
 */
public final class ActivityProfileBinding implements ViewBinding {
  public final LinearLayout root;
  /**
   * This field is filled from the id profile_header; the field name does not follow the id.
   */
  public final ProfileHeaderView content;
  public final RecyclerView profileRecycler;
  public final Toolbar toolbar;

  public ActivityProfileBinding(LinearLayout root, ProfileHeaderView content,
      RecyclerView profileRecycler, Toolbar toolbar) {
    this.root = root;
    this.content = content;
    this.profileRecycler = profileRecycler;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. Inflating unattached first means bind
   * receives the new root itself.
   */
  public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is profile_header, profile_recycler, then toolbar. If the header and the
   * toolbar are both absent, only profile_header is reported.
   */
  public static ActivityProfileBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.profile_header;
      ProfileHeaderView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      id = R.id.profile_recycler;
      RecyclerView profileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (profileRecycler == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast expects a LinearLayout root, and any other type throws ClassCastException.
      return new ActivityProfileBinding((LinearLayout) rootView, profileHeader, profileRecycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

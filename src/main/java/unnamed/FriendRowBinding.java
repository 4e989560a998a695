/*
 * Binds the views of a blocked-friend row by looking up each required child by id under the given
 * root, in a fixed order. It wraps the views it finds in an immutable holder whose root is the row
 * itself. The first absent id stops the lookups, and bind throws a NullPointerException naming
 * that id's resource. The info layout must be present but is not kept in the binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvomex.garage.nian.R;

/**
 * View binding of the front face (id obverse) of layout blocked_friend_item.
 */
public final class FriendRowBinding implements ViewBinding {
  public final LinearLayout root;
  public final RoundedImageView avatar;
  public final TextView name;
  public final TextView phone;
  public final TextView placeholder;
  public final ImageButton unblockButton;

  public FriendRowBinding(LinearLayout root,
      RoundedImageView avatar,
      TextView name,
      TextView phone,
      TextView placeholder,
      ImageButton unblockButton) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
    this.phone = phone;
    this.placeholder = placeholder;
    this.unblockButton = unblockButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FriendRowBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Only checked for presence, so a layout without info_layout is rejected even though the
      // binding never uses it.
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.unblock_friend;
      ImageButton unblockFriend = ViewBindings.findChildViewById(rootView, id);
      if (unblockFriend == null) {
        break missingId;
      }
      // This assumes the row's top view is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FriendRowBinding((LinearLayout) rootView,
          avatar,
          name,
          phone,
          placeholder,
          unblockFriend);
    }
    // getResourceName turns the failed int id into its full resource name, so the error reads as a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the binding for one selected-friend item by inflating its layout, or by wrapping a view
 * that was already inflated. Construction fails unless all four child views it looks up are
 * present. The binding exposes three of the children plus the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout item_group_selected_friend.
 *
 * The root, a tap on which selects the friend, is the field clickTarget.
 */
public final class SelectedFriendBinding implements ViewBinding {
  public final RoundedImageView avatar;
  public final TextView nameText;
  public final TextView placeholder;
  /**
   * This is the same object as the root view; getRoot returns it.
   */
  public final ConstraintLayout clickTarget;

  public SelectedFriendBinding(RoundedImageView avatar,
      TextView nameText,
      TextView placeholder,
      ConstraintLayout clickTarget) {
    this.avatar = avatar;
    this.nameText = nameText;
    this.placeholder = placeholder;
    this.clickTarget = clickTarget;
  }

  @Override
  public ConstraintLayout getRoot() {
    return clickTarget;
  }

  public static SelectedFriendBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, so the view is created unattached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static SelectedFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, and is added by hand only when asked.
    // If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_group_selected_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectedFriendBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return runs only
    // when all four views are found.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }
      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.remove_icon;
      RoundedImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }
      // The root is cast, so bind throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new SelectedFriendBinding(avatar,
          friendName,
          placeholder,
          (ConstraintLayout) rootView);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // gives its readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

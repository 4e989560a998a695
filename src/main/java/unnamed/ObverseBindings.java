/*
 * Finds the views of one row's front face and packs them into a holder, failing with a named id if
 * the layout lacks one. bind checks ten ids in a fixed order and keeps eight of the views as
 * fields. The guideline and barrier are checked for presence only: a missing one still fails the
 * bind, but a found one is dropped. The root is cast rather than looked up, so rootView must
 * itself be that ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.GroupAvatarView;

/**
 * View binding of the front face (id obverse) of layout friend_item.
 */
public final class ObverseBindings implements ViewBinding {
  public final ConstraintLayout root;
  public final ImageButton addFriend;
  public final RoundedImageView avatar;
  public final FrameLayout badge;
  public final TextView friendStatus;
  public final GroupAvatarView groupAvatar;
  public final TextView name;
  public final TextView phone;
  public final TextView placeholder;

  /**
   * Stores the views without any checks. bind is the path that guarantees none of them is null.
   */
  public ObverseBindings(ConstraintLayout root,
      ImageButton addFriend,
      RoundedImageView avatar,
      FrameLayout badge,
      TextView friendStatus,
      GroupAvatarView groupAvatar,
      TextView name,
      TextView phone,
      TextView placeholder) {
    this.root = root;
    this.addFriend = addFriend;
    this.avatar = avatar;
    this.badge = badge;
    this.friendStatus = friendStatus;
    this.groupAvatar = groupAvatar;
    this.name = name;
    this.phone = phone;
    this.placeholder = placeholder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Example: if R.id.avatar is absent, add_friend and add_friend_guideline pass, then id is set to
   * R.id.avatar. That lookup returns null and the labeled block breaks, so the exception message
   * ends with avatar's resource name. The views after it are never looked up.
   */
  public static ObverseBindings bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.add_friend;
      ImageButton addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }
      id = R.id.add_friend_guideline;
      Guideline addFriendGuideline = ViewBindings.findChildViewById(rootView, id);
      if (addFriendGuideline == null) {
        break missingId;
      }
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.badge;
      FrameLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.barrier_acceptOrStatus;
      Barrier barrierAcceptOrStatus = ViewBindings.findChildViewById(rootView, id);
      if (barrierAcceptOrStatus == null) {
        break missingId;
      }
      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }
      id = R.id.group_avatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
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
      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that happens
      // only after all ten lookups have passed.
      return new ObverseBindings((ConstraintLayout) rootView,
          addFriend,
          avatar,
          badge,
          friendStatus,
          groupAvatar,
          name,
          phone,
          placeholder);
    }
    // id still holds the last value assigned, which is the id whose lookup failed. getResourceName
    // throws Resources.NotFoundException if that id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds the participant row layout and gathers its six views into one object. inflate
 * always inflates without attaching, then adds the root to the parent itself when asked. bind
 * looks up each view by id in a fixed order inside a labelled block. It returns the binding if all
 * views are found, or leaves the block at the first missing view and throws with that id's
 * resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout item_group_participant.
 *
 * Its callers keep no root view, so it holds only the views they use.
 */
public final class ContactItemBinding {
  public final TextView admin;
  public final RoundedImageView avatar;
  public final ImageView avatarPremiumIndicator;
  public final TextView name;
  public final TextView phone;
  public final TextView placeholder;

  public ContactItemBinding(TextView admin,
      RoundedImageView avatar,
      ImageView avatarPremiumIndicator,
      TextView name,
      TextView phone,
      TextView placeholder) {
    this.admin = admin;
    this.avatar = avatar;
    this.avatarPremiumIndicator = avatarPremiumIndicator;
    this.name = name;
    this.phone = phone;
    this.placeholder = placeholder;
  }

  public static ContactItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is not attached, and layout parameters that would come from a
    // parent are not applied to it.
    return inflate(inflater, null, false);
  }

  public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching happens below, after
    // the inflate.
    View root = inflater.inflate(R.layout.item_group_participant, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactItemBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // A break jumps to the code after this block, with id still holding the id of the view that
    // was not found.
    missingId: {
      id = R.id.admin;
      TextView admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.avatar_premium_indicator;
      ImageView avatarPremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (avatarPremiumIndicator == null) {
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
      // Reached only when all six lookups found their views.
      return new ContactItemBinding(admin,
          avatar,
          avatarPremiumIndicator,
          name,
          phone,
          placeholder);
    }
    // getResourceName gives the full "package:type/name" form of the id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

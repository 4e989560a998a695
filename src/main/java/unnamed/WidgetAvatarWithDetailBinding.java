/*
 * Binds the views of a merged layout to fields: inflate() inflates widget_avatar_with_detail
 * straight into the given parent, then bind() looks up each required view by id under that parent.
 * bind() fails unless all ten ids it looks up are found, and the binding exposes the avatar, edit
 * icon, multi-device indicator, name and phone views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout widget_avatar_with_detail.
 *
 * The layout is merged into its parent (AvatarWithDetail), which keeps no root here.
 */
public final class WidgetAvatarWithDetailBinding {
  public final ImageView avatar;
  public final ImageView iconEditName;
  public final ImageView indicatorMultiDevice;
  public final TextView name;
  public final TextView phone;

  public WidgetAvatarWithDetailBinding(ImageView avatar,
      ImageView iconEditName,
      ImageView indicatorMultiDevice,
      TextView name,
      TextView phone) {
    this.avatar = avatar;
    this.iconEditName = iconEditName;
    this.indicatorMultiDevice = indicatorMultiDevice;
    this.name = name;
    this.phone = phone;
  }

  /**
   * parent is required because a merged layout has no root of its own; its views land in parent,
   * which is why bind(parent) can find them.
   */
  public static WidgetAvatarWithDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating, so nothing is added to any view when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the inflated views to it.
    inflater.inflate(R.layout.widget_avatar_with_detail, parent);
    return bind(parent);
  }

  /**
   * rootView is the view whose subtree holds the ten ids; inflate() passes its parent here.
   */
  public static WidgetAvatarWithDetailBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // The first lookup returning null breaks out of this labeled block, skipping the constructor,
    // so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.avatar_guideline_end;
      Guideline avatarGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuidelineEnd == null) {
        break missingId;
      }
      id = R.id.avatar_guideline_start;
      Guideline avatarGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuidelineStart == null) {
        break missingId;
      }
      id = R.id.avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }
      id = R.id.badge;
      LinearLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.icon_edit_name;
      ImageView iconEditName = ViewBindings.findChildViewById(rootView, id);
      if (iconEditName == null) {
        break missingId;
      }
      id = R.id.indicator_multi_device;
      ImageView indicatorMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMultiDevice == null) {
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
      // Reached only after all ten lookups found their views.
      return new WidgetAvatarWithDetailBinding(avatar,
          iconEditName,
          indicatorMultiDevice,
          name,
          phone);
    }
    // getResourceName turns the failed id into its full name; a missing phone view, for example,
    // gives a message ending in the package followed by ":id/phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

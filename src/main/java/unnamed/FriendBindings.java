/*
 * Binds a friend row's layout. inflate() inflates it and passes the root to bind(), which looks up
 * each required view by id in a fixed order. It bundles them into four parts: the front face's own
 * binding, the reverse face with its text, the swipe background and the foreground. A missing view
 * ends in a NullPointerException that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout friend_item.
 *
 * Its callers keep no root view: the swipe background and the foreground are the rows' parts.
 */
public final class FriendBindings {
  public final ObverseBindings obverse;
  public final ViewPair reverse;
  public final RelativeLayout viewBackground;
  public final FrameLayout foreground;

  public FriendBindings(ObverseBindings obverse,
      ViewPair reverse,
      RelativeLayout viewBackground,
      FrameLayout foreground) {
    this.obverse = obverse;
    this.reverse = reverse;
    this.viewBackground = viewBackground;
    this.foreground = foreground;
  }

  public static FriendBindings inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FriendBindings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FriendBindings bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      // delete_icon must exist for the bind to succeed, though the binding keeps no field for it.
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }
      id = R.id.obverse;
      View obverse = ViewBindings.findChildViewById(rootView, id);
      if (obverse == null) {
        break missingId;
      }
      // The obverse subtree is handed to ObverseBindings.bind before the remaining ids are looked
      // up.
      ObverseBindings obverseBinding = ObverseBindings.bind(obverse);
      id = R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }
      id = R.id.reverse_text;
      // reverse_text is searched for inside the reverse view only, so it must be a descendant of
      // reverse, not just anywhere in the row.
      TextView reverseText = ViewBindings.findChildViewById(reverse, id);
      if (reverseText == null) {
        break missingId;
      }
      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }
      id = R.id.view_foreground;
      FrameLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }
      // The reverse view is cast to FrameLayout, so bind throws ClassCastException if the layout
      // gives it another type.
      return new FriendBindings(obverseBinding,
          new ViewPair((FrameLayout) reverse, reverseText),
          viewBackground,
          viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

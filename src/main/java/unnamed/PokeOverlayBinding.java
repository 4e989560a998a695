/*
 * Inflates or wraps a poke_overlay view tree and looks up its five named views, failing fast when
 * one is absent. Both inflate overloads end in bind(), the only place lookups happen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout poke_overlay.
 *
 * Its callers keep no root view, so it holds only the views they use.
 */
public final class PokeOverlayBinding {
  public final ImageView avatar;
  public final FrameLayout content;
  public final TextView labelReceive;
  public final TextView labelSend;
  public final View ripple;

  public PokeOverlayBinding(ImageView avatar,
      FrameLayout content,
      TextView labelReceive,
      TextView labelSend,
      View ripple) {
    this.avatar = avatar;
    this.content = content;
    this.labelReceive = labelReceive;
    this.labelSend = labelSend;
    this.ripple = ripple;
  }

  public static PokeOverlayBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's own layout params are not applied to its root.
    return inflate(inflater, null, false);
  }

  public static PokeOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; when attachToParent is
    // true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.poke_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PokeOverlayBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // Any failed lookup breaks out of this block, skipping the return, with id still holding the
    // id just looked up.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.label_receive;
      TextView labelReceive = ViewBindings.findChildViewById(rootView, id);
      if (labelReceive == null) {
        break missingId;
      }
      id = R.id.label_send;
      TextView labelSend = ViewBindings.findChildViewById(rootView, id);
      if (labelSend == null) {
        break missingId;
      }
      id = R.id.ripple;
      View ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }
      return new PokeOverlayBinding(avatar, content, labelReceive, labelSend, ripple);
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/ripple when the ripple view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

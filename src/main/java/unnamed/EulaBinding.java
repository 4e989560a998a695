/*
 * Binds the EULA confirmation dialog's layout to typed fields. inflate() inflates the layout and
 * passes the root to bind(), which looks up four views by id and keeps three of them. A missing
 * view ends in a NullPointerException that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout dialog_eula_confirm.
 *
 * Its callers keep no root view, so it holds only the views they use.
 */
public final class EulaBinding {
  public final Button button;
  public final CheckBox checkBox;
  public final TextView textView;

  public EulaBinding(Button button, CheckBox checkBox, TextView textView) {
    this.button = button;
    this.checkBox = checkBox;
    this.textView = textView;
  }

  /**
   * With no parent, the inflater has no container to take the root's layout params from, and
   * nothing is attached.
   */
  public static EulaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EulaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand next, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_eula_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EulaBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.agree_and_continue;
      Button agreeAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (agreeAndContinue == null) {
        break missingId;
      }
      // app_permissions_bullets must exist for the bind to succeed, though the binding keeps no
      // field for it.
      id = R.id.app_permissions_bullets;
      TextView appPermissionsBullets = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsBullets == null) {
        break missingId;
      }
      id = R.id.tos_radio_button;
      CheckBox tosRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (tosRadioButton == null) {
        break missingId;
      }
      id = R.id.tos_text;
      TextView tosText = ViewBindings.findChildViewById(rootView, id);
      if (tosText == null) {
        break missingId;
      }
      // tos_radio_button becomes checkBox and tos_text becomes textView.
      return new EulaBinding(agreeAndContinue, tosRadioButton, tosText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

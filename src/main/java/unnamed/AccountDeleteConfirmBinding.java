/*
 * Holds the views of the account-deleted screen: a dark overlay, the toolbar and the verify
 * button. inflate builds the tree and hands its root to bind, which checks nine ids in order and
 * throws at the first one without a view. The texts, the spinner, the loading indicator, the title
 * and the warning image are required but not kept in any field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout activity_account_deleted.
 */
public final class AccountDeleteConfirmBinding implements ViewBinding {
  public final ConstraintLayout root;
  /**
   * A ConstraintLayout child found by its dark_overlay id, not the root.
   */
  public final ConstraintLayout darkOverlay;
  public final Toolbar toolbar;
  public final Button verifyButton;

  public AccountDeleteConfirmBinding(ConstraintLayout root,
      ConstraintLayout darkOverlay,
      Toolbar toolbar,
      Button verifyButton) {
    this.root = root;
    this.darkOverlay = darkOverlay;
    this.toolbar = toolbar;
    this.verifyButton = verifyButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes take effect only once a caller
   * attaches it.
   */
  public static AccountDeleteConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountDeleteConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the inflated root and not the parent; passing
    // attachToParent true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_account_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountDeleteConfirmBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // Success leaves through the return; any break falls to the throw with id holding the id that
    // was not found, so without deleting_account_spinner the message names that id after three
    // lookups pass.
    missingId: {
      id = R.id.continue_account_delete;
      TextView continueAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (continueAccountDelete == null) {
        break missingId;
      }
      id = R.id.continue_account_delete_body;
      TextView continueAccountDeleteBody = ViewBindings.findChildViewById(rootView, id);
      if (continueAccountDeleteBody == null) {
        break missingId;
      }
      id = R.id.dark_overlay;
      ConstraintLayout darkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darkOverlay == null) {
        break missingId;
      }
      id = R.id.deleting_account_spinner;
      ProgressBar deletingAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deletingAccountSpinner == null) {
        break missingId;
      }
      id = R.id.loading_text_indicator;
      TextView loadingTextIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextIndicator == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.verify_button;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }
      id = R.id.warning_image;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new AccountDeleteConfirmBinding((ConstraintLayout) rootView,
          darkOverlay,
          toolbar,
          verifyButton);
    }
    // The message carries the full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

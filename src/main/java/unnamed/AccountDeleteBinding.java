/*
 * Holds the views of the account-deletion form: country code, country picker, number field,
 * toolbar and verify button. The inflate methods build the view tree and pass its root to bind,
 * which checks fourteen ids in a fixed order, keeps five of those views plus the root in final
 * fields, and throws at the first id that has no view. The three info texts, the barrier, the
 * divider, the confirm text, the title, the warning image and textView are checked but not kept,
 * so the layout must still contain them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of layout activity_account_deletion.
 */
public final class AccountDeleteBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout, so a layout with any other root
   * type fails in bind with a ClassCastException.
   */
  public final ConstraintLayout root;
  public final TextView countryCodeEdit;
  public final TextView countryPickerText;
  public final EditText numberEdit;
  public final Toolbar toolbar;
  public final Button verifyButton;

  /**
   * Only stores the views and checks none of them, so the non-null guarantee holds only for
   * instances built by bind.
   */
  public AccountDeleteBinding(ConstraintLayout root,
      TextView countryCodeEdit,
      TextView countryPickerText,
      EditText numberEdit,
      Toolbar toolbar,
      Button verifyButton) {
    this.root = root;
    this.countryCodeEdit = countryCodeEdit;
    this.countryPickerText = countryPickerText;
    this.numberEdit = numberEdit;
    this.toolbar = toolbar;
    this.verifyButton = verifyButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AccountDeleteBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the XML root are not resolved against any
    // container until a caller attaches the root.
    return inflate(inflater, null, false);
  }

  public static AccountDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes inflate return the layout's own root rather
    // than the parent, which is what bind needs; attachToParent true needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountDeleteBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    // A full pass ends in the return below; every break skips it and reaches the throw with id
    // still naming the failed lookup, so a layout lacking only warning_image fails after thirteen
    // lookups succeed.
    missingId: {
      id = R.id.account_deletion_info_1;
      TextView accountDeletionInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionInfo1 == null) {
        break missingId;
      }
      id = R.id.account_deletion_info_2;
      TextView accountDeletionInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionInfo2 == null) {
        break missingId;
      }
      id = R.id.account_deletion_info_3;
      TextView accountDeletionInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionInfo3 == null) {
        break missingId;
      }
      id = R.id.barrier_bullets;
      Barrier barrierBullets = ViewBindings.findChildViewById(rootView, id);
      if (barrierBullets == null) {
        break missingId;
      }
      id = R.id.country_code_edit;
      TextView countryCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEdit == null) {
        break missingId;
      }
      id = R.id.country_picker_text;
      TextView countryPickerText = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerText == null) {
        break missingId;
      }
      id = R.id.delete_divider;
      View deleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteDivider == null) {
        break missingId;
      }
      id = R.id.number_confirm_text;
      TextView numberConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (numberConfirmText == null) {
        break missingId;
      }
      id = R.id.number_edit;
      EditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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
      // The eight looked-up views not passed here are dropped once bind returns.
      return new AccountDeleteBinding((ConstraintLayout) rootView,
          countryCodeEdit,
          countryPickerText,
          numberEdit,
          toolbar,
          verifyButton);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like ":id/number_edit" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

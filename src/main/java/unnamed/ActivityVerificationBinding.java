/*
 * Holds typed references to the verification layout's title, code input and three buttons. inflate
 * inflates the layout with no parent and passes it to bind, which finds the five ids in order and
 * throws on the first one missing. This class does not implement ViewBinding and has no getRoot,
 * so the root is read from the root field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.telvomex.garage.nian.R;

/**
 * View binding of layout activity_verification.
 */
public final class ActivityVerificationBinding {
  /**
   * The view bind receives, cast to LinearLayout.
   */
  public final LinearLayout root;
  public final TextView title;
  public final EditText codeInput;
  public final Button verifyButton;
  public final Button editNumberButton;
  public final Button resendButton;

  public ActivityVerificationBinding(LinearLayout root, TextView title, EditText codeInput,
      Button verifyButton, Button editNumberButton, Button resendButton) {
    this.root = root;
    this.title = title;
    this.codeInput = codeInput;
    this.verifyButton = verifyButton;
    this.editNumberButton = editNumberButton;
    this.resendButton = resendButton;
  }

  /**
   * No parent is given, so the root's own layout params are dropped and the view comes back
   * unattached; the caller must add it.
   */
  public static ActivityVerificationBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_verification, null, false));
  }

  /**
   * Returns a binding only if all five views exist under rootView; e.g. a missing resend_button,
   * the last lookup, fails after the first four succeed, and the message names resend_button.
   */
  public static ActivityVerificationBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      // The field title is looked up under the id verification_title, not under an id named title.
      id = R.id.verification_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      id = R.id.verify_button;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }
      id = R.id.edit_number_button;
      Button editNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (editNumberButton == null) {
        break missingId;
      }
      id = R.id.resend_button;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      return new ActivityVerificationBinding((LinearLayout) rootView, title, codeInput,
          verifyButton, editNumberButton, resendButton);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

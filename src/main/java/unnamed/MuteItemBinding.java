package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvomex.garage.nian.R;

/**
 * View binding of the mute row (id mute_item) of layout activity_group_card.
 */
public final class MuteItemBinding implements ViewBinding {
  public final Switch muteButton;
  public final RelativeLayout root;

  public MuteItemBinding(Switch muteButton, RelativeLayout root) {
    this.muteButton = muteButton;
    this.root = root;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static MuteItemBinding bind(View rootView) {
    // Each id is set before its lookup, so the message names the first view missing.
    int id;
    missingId: {
      id = R.id.mute_button;
      Switch muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }
      id = R.id.mute_title;
      TextView muteTitle = ViewBindings.findChildViewById(rootView, id);
      if (muteTitle == null) {
        break missingId;
      }
      return new MuteItemBinding(muteButton, (RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

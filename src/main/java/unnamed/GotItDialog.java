package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Plain "got it" popup (dialog_info without the avatar); the caller sets its button.
 */
public final class GotItDialog extends InfoDialog {
    public GotItDialog(Context context) {
        super(context);
        findViewById(com.telvomex.garage.nian.R.id.avatar).setVisibility(View.GONE);
    }
}

package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

/** Factories of the app's info and error popups; the caller sets the buttons and shows them. */
public final class Dialogs {
    private Dialogs() {
    }

    public static InfoDialog createInfoDialog(Activity activity) {
        return new InfoDialog(activity);
    }

    /** dialog_error holding message, with its OK button (button_ok). */
    public static InfoDialog createErrorDialog(Activity activity, String message) {
        InfoDialog dialog = new InfoDialog(activity, R.layout.dialog_error);
        ((TextView) dialog.findViewById(R.id.msg)).setText(message);
        return dialog;
    }
}

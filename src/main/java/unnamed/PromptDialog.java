package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a positive and a negative button. The buttons run controller.positiveAction and
 * controller.negativeAction, which callers may replace before showing; both dismiss by default.
 */
public class PromptDialog extends AlertDialog {
    public final Controller controller = new Controller();

    public PromptDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText,
            CharSequence negativeText) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, positiveText,
                (dialog, which) -> controller.positiveAction.onClick(this));
        setButton(DialogInterface.BUTTON_NEGATIVE, negativeText,
                (dialog, which) -> controller.negativeAction.onClick(this));
    }

    /** The actions of the dialog's buttons. */
    public static final class Controller {
        public ButtonListener positiveAction = PromptDialog::dismiss;
        public ButtonListener negativeAction = PromptDialog::dismiss;
    }

    public interface ButtonListener {
        void onClick(PromptDialog dialog);
    }

    public interface ClickListener extends ButtonListener {
    }
}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.telvomex.garage.nian.R;

/**
 * Info popup without a title bar: dialog_info (heading, msg, an optional group avatar and a got-it
 * button) or another layout with the same role. Callers fill the texts and set the button.
 */
public class InfoDialog extends Dialog {

    public InfoDialog(Context context) {
        this(context, R.layout.dialog_info);
    }

    public InfoDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

package unnamed;

import android.view.View;

import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;

/**
 * Click listener of merged lambdas, picked by kind. Kind 6, the only one made, closes the settings
 * screen's message dialog.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ViewClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((BaseSettingsActivity) activity).dialog.dismiss();
    }
}

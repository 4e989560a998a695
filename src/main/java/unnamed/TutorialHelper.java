package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.telvomex.garage.nian.R;

/**
 * The conversation's one-time tutorial on the record button, shown with TapTargetView. A key is
 * recorded in the TagStore when its tutorial is shown (as the avatar grid's Tutorials are), so it
 * appears once per install.
 */
public final class TutorialHelper {
    public static final String RECORD_KEY = "TUTORIAL_CONVERSATION_RECORD";

    public static boolean isShown(Context context, String key) {
        TagStore.init(context);
        return TagStore.instance.has(key);
    }

    /** Shows the record tutorial on view unless it was shown before. */
    public static void showTutorial(Activity activity, View view, TapTargetView.Listener listener) {
        if (isShown(activity, RECORD_KEY)) {
            return;
        }
        showTutorialWithCallback(activity, view, listener);
    }

    /** Shows the record tutorial on view and marks it shown; listener hears the taps. */
    public static void showTutorialWithCallback(Activity activity, View view, TapTargetView.Listener listener) {
        TagStore.init(activity);
        TagStore.record(RECORD_KEY);
        TapTarget target = TapTarget.forView(view,
                activity.getString(R.string.conversation_record_tutorial_title),
                activity.getString(R.string.conversation_record_tutorial_description));
        if (listener != null) {
            TapTargetView.showFor(activity, target, listener);
        } else {
            TapTargetView.showFor(activity, target);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.telvomex.garage.nian.R;

/**
 * One-time tutorials of the avatar grid (TapTargetView prompts and dialogs), each done once its key
 * is recorded in the TagStore.
 */
public final class Tutorials {
    public static final String AVATAR_GRID_PLUS = "TUTORIAL_AVATAR_GRID_PLUS";
    public static final String AVATAR_GRID_HINT = "TUTORIAL_AVATAR_GRID_HINT";

    private Tutorials() {
    }

    public static boolean isCompleted(String key) {
        return TagStore.instance.has(key);
    }

    public static void complete(String key) {
        TagStore.record(key);
    }

    /** Shows the prompt on target unless its tutorial is done. */
    public static void show(Activity activity, String key, TapTarget target, TapTargetView.Listener listener) {
        if (!isCompleted(key)) {
            TapTargetView.showFor(activity, target, listener);
        }
    }

    /**
     * The grid's hint on the plus icon: step 1 (an empty grid) invites to add friends, step 2 tells
     * how to use the grid; each is shown once.
     */
    public static void showHint(Activity activity, View plusIcon, int step) {
        String key = AVATAR_GRID_HINT + "_" + step;
        TapTarget target = TapTarget.forView(plusIcon,
                activity.getString(step == 1 ? R.string.avatar_grid_add_icon_title : R.string.avatar_grid_hint),
                activity.getString(R.string.avatar_grid_add_icon_description));
        show(activity, key, target, new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                complete(key);
            }
        });
    }
}

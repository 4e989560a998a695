package unnamed;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;

/**
 * After the record-button tutorial: a tap on the highlighted button closes the tutorial and acts
 * as a tap on the button itself.
 */
public final class TutorialCompleteCallback extends TapTargetView.Listener {
    public final PrivateConversationActivity activity;
    public final RecorderButton button;

    public TutorialCompleteCallback(PrivateConversationActivity activity, RecorderButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onTargetClick(TapTargetView view) {
        super.onTargetClick(view);
        // Remembers that the button was reached through the tutorial.
        button.tapState = 1;
        if (!activity.isFinishing()) {
            button.performClick();
        }
    }
}

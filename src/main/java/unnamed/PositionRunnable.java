/*
 * Shows a poke on a private conversation screen's overlay view, using the window, point and offset
 * it captured when it was created.
 */
package unnamed;

import android.graphics.Point;
import android.view.Window;

import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;

public final class PositionRunnable implements Runnable {
    public final PrivateConversationActivity activity;
    public final Window window;
    public final Point point;
    public final int offset;

    public PositionRunnable(PrivateConversationActivity activity, Window window, Point point, int offset) {
        this.activity = activity;
        this.window = window;
        this.point = point;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // PrivateConversationActivity is used here through its BaseConversationActivity type to
        // reach the binding and the title.
        BaseConversationActivity activity = this.activity;
        Window window = this.window;
        Point point = this.point;
        int offset = this.offset;
        ActivityBaseConversationBinding binding = activity.binding;
        // The activity's title is passed along with the captured window, point and offset.
        binding.overlayView.showPoke(activity.title, window, point, offset);
    }
}

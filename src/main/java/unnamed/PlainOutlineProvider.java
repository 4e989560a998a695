/*
 * Gives a view a plain rectangular outline spanning its full current width and height.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class PlainOutlineProvider  extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRect(0, 0, view.getWidth(), view.getHeight());
    }
}

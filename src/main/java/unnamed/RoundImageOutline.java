package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Outline of round images: the oval filling the view, so shadows and clipping are round too. */
public final class RoundImageOutline extends ViewOutlineProvider {
    public static final RoundImageOutline PROVIDER = new RoundImageOutline();

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}

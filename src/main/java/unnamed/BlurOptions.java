package unnamed;

import android.graphics.Color;

/** Parameters of BlurUtils.blur: blur radius in pixels, a colour laid over the result, and the output size. */
public final class BlurOptions {
    public int radius = 25;
    public int overlayColor = Color.TRANSPARENT;
    public int width;
    public int height;
}

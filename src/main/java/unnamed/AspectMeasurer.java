package unnamed;

import android.view.View;

/**
 * Turns a view's incoming measure specs into exact specs of a fixed aspect ratio (width / height).
 * The view fits inside the space it is given; with fillParent it covers that space instead,
 * overflowing in one direction. The results are read from width and height after measure.
 */
public final class AspectMeasurer {
    public int width;
    public int height;

    public void measure(View view, int widthMeasureSpec, int heightMeasureSpec, boolean fillParent, float aspectRatio) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int w;
        int h;
        if (widthMode == View.MeasureSpec.UNSPECIFIED && heightMode == View.MeasureSpec.UNSPECIFIED) {
            // Nothing to fit: keep the view's own minimum width.
            w = view.getMinimumWidth();
            h = Math.round(w / aspectRatio);
        } else if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            h = availableHeight;
            w = Math.round(h * aspectRatio);
        } else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            w = availableWidth;
            h = Math.round(w / aspectRatio);
        } else {
            w = availableWidth;
            h = Math.round(w / aspectRatio);
            boolean tooTall = h > availableHeight;
            // Fitting shrinks to the height when too tall; filling grows to it when too short.
            if (tooTall != fillParent && h != availableHeight) {
                h = availableHeight;
                w = Math.round(h * aspectRatio);
            }
        }
        width = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        height = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
    }
}

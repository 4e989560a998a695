/*
 * Produces a blurred copy of a bitmap for the player's background. blur() first draws the source,
 * scaled and tinted, onto a new ARGB bitmap. It then runs three rounds of horizontal and vertical
 * box-blur passes over that bitmap's pixel array, which approximates a Gaussian blur. boxBlur
 * keeps a running sum per channel along each row or column, with clamp and index mapping line
 * positions to the flat array.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

/** Blurs bitmaps for the player's background. */
public final class BlurUtils {

    /**
     * Returns a new bitmap of options.width x options.height (the source size where those are 0)
     * holding source, tinted with options.overlayColor and blurred with a three-pass box blur of
     * options.radius.
     */
    public static Bitmap blur(Context context, Bitmap source, BlurOptions options) {
        int width = options.width > 0 ? options.width : source.getWidth();
        int height = options.height > 0 ? options.height : source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP paints the overlay colour only over the source's opaque parts, blended by the
        // colour's alpha. The default transparent overlay leaves the pixels unchanged.
        paint.setColorFilter(new PorterDuffColorFilter(options.overlayColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, null, new Rect(0, 0, width, height), paint);

        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // The requested radius is spread over the three passes, with a minimum of 1: radius 25
        // gives 8 per pass (window 17), and radius 2 gives 1 (window 3).
        int radius = Math.max(1, options.radius / 3);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // Each round blurs pixels into buffer along rows, then back into pixels along columns,
            // so after the loop the result is in pixels again.
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One sliding-window pass along rows (horizontal) or columns, edges clamped. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // Alpha is read with an unsigned shift so that an opaque pixel counts as 255
                // rather than as a negative number.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Channels are averaged with truncating integer division. The divisor is always
                // the full window, because positions past either end repeat the edge pixel.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}

package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Helpers for font features of API level 31.
 */
public final class FontWeightCompat {
    /**
     * Applies the configuration's font weight adjustment to a font.
     *
     * @param config Config instance
     * @param base Base font
     * @return the adjusted font, or {@code null} if there is no adjustment or the device OS
     *         does not support adjusting font weight
     */
    public static Typeface adjustFontWeight(Configuration config, Typeface base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && config.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                && config.fontWeightAdjustment != 0) {
            return Typeface.create(
                    base,
                    Exceptions.clamp(base.getWeight() + config.fontWeightAdjustment, 1, 1000),
                    base.isItalic());
        } else {
            return null;
        }
    }
}

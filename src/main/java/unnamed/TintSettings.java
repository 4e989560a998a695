/*
 * Mutable tint list and tint mode, each paired with a flag marking it as set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintSettings {
    public ColorStateList tint;
    public boolean hasTint;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}

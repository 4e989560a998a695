/*
 * Static helpers that tint and configure icon buttons shown inside a TextInputLayout. Both tint
 * methods resolve a stateful color list against the combined drawable states of layout and button
 * from mergeDrawableStates, turning it into one fixed color, so they need calling again whenever
 * those states change. setupIconAccessibility derives focus, click and accessibility flags from
 * which listeners are present.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class TextInputIconUtils {
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // mutate gives this drawable its own state, so tinting does not alter other users of
            // the same drawable.
            drawable = drawable.mutate();
            // A null or stateless list is applied unchanged; a stateful one is reduced to the
            // color for the merged states, falling back to its default.
            if (colorStateList == null || !colorStateList.isStateful()) {
                DrawableCompatHelper.TintMethods.setTintList(drawable, colorStateList);
            } else {
                DrawableCompatHelper.TintMethods.setTintList(drawable, ColorStateList.valueOf(colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor())));
            }
            if (mode != null) {
                DrawableCompatHelper.TintMethods.setTintMode(drawable, mode);
            }
        }
        // mutate may return a new object, so it is put back on the button only when it differs.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static void applyIconTintForState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Does nothing unless an icon exists and the list is stateful.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int colorForState = colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
            drawable = drawable.mutate();
            DrawableCompatHelper.TintMethods.setTintList(drawable, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static void setupIconAccessibility(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        WeakHashMap weakHashMap = ViewSupport.animatorMap;
        boolean hasClickListener = ((ViewSupport.ClickListenerSupport) null).hasOnClickListeners(checkableImageButton);
        Object obj = 1;
        int i = onLongClickListener != null ? 1 : 0;
        // Focusable when either listener is present; clicking and pressing need a click listener,
        // long clicking needs the long-click listener.
        if (!(hasClickListener || i != 0)) {
            obj = null;
        }
        checkableImageButton.setFocusable(obj != null);
        checkableImageButton.setClickable(hasClickListener);
        checkableImageButton.setPressable(hasClickListener);
        checkableImageButton.setLongClickable(i != 0);
        // 1 and 2 are Android's View importance values for yes and no, so only an interactive icon
        // is exposed to accessibility services.
        int i2 = obj != null ? 1 : 2;
        ViewSupport.AccessibilitySupport.setImportantForAccessibility(checkableImageButton, i2);
    }

    public static int[] mergeDrawableStates(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton) {
        int[] drawableState = textInputLayout.getDrawableState();
        int[] drawableState2 = checkableImageButton.getDrawableState();
        int length = drawableState.length;
        // Example: layout states [a, b] and button states [c] merge to [a, b, c], with layout
        // states first.
        drawableState = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
        System.arraycopy(drawableState2, 0, drawableState, length, drawableState2.length);
        return drawableState;
    }
}

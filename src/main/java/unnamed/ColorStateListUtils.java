/*
 * Builds and checks Android ColorStateList values for pressed and selected feedback.
 * createStateList reads two colors from a base list through getStateColor and packs them into a
 * new list. sanitizeColorStateList turns null into a transparent list, and isEnabledAndInteracting
 * tests a drawable state array. No mutable state is shared.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public final class ColorStateListUtils
{
   public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
   public static final int[] PRESSED_SELECTED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_pressed};
   public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
   public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};

   public static ColorStateList createStateList(ColorStateList baseColor)
   {
      // Specs are matched in order and StateSet.NOTHING matches any state, so it must stay last;
      // selected views get the pressed-and-selected color, all others the pressed color.
      return new ColorStateList(// @formatter:off
         new int[][]{SELECTED_STATE_SET, StateSet.NOTHING },
         new int[]  {getStateColor(baseColor, PRESSED_SELECTED_STATE_SET),
                     getStateColor(baseColor, PRESSED_STATE_SET)           }
      );                                                                                 // @formatter:on
   }

   // Color of the given state with its alpha doubled, capped at 255
   public static int getStateColor(ColorStateList baseColor, int[] state)
   {
      // A null base list makes both values transparent, so the alpha passed on is 0.
      final int defaultColor = baseColor != null ? baseColor.getDefaultColor() : Color.TRANSPARENT;
      final int stateColor = baseColor != null ? baseColor.getColorForState(state, defaultColor) : Color.TRANSPARENT;
      // Example: a state alpha of 100 becomes 200, while 200 doubles to 400 and is held at 255.
      return c10.e(stateColor,
         Math.min(Color.alpha(stateColor) * 2, 255));
   }

   public static final String LOG_TAG = ColorStateListUtils.class.getSimpleName();


   public static ColorStateList sanitizeColorStateList(ColorStateList color)
   {
      if (color == null)
      {
         return ColorStateList.valueOf(Color.TRANSPARENT);
      }
      // Warns only up to O_MR1 when the default color is fully transparent but the enabled-pressed
      // color is not; the list is returned unchanged either way.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 &&
          Color.alpha(color.getDefaultColor()) == Color.TRANSPARENT &&
          Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE_SET, Color.TRANSPARENT)) != Color.TRANSPARENT
      )
      {
         Log.w(LOG_TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
      }
      return color;
   }

   public static boolean isEnabledAndInteracting(int[] state)
   {
      boolean isEnabled = false;
      boolean isInteracting = false;

      // Example: {state_enabled, state_pressed} gives true; {state_pressed} alone or an empty
      // array gives false.
      for (int s : state)
      {
         if (s == android.R.attr.state_enabled)
         {
            isEnabled = true;
         }
         else if (s == android.R.attr.state_focused || s == android.R.attr.state_pressed ||
                  s == android.R.attr.state_hovered)
         {
            isInteracting = true;
         }
      }

      return isEnabled && isInteracting;
   }
}

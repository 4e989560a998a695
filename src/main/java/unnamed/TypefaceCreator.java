/*
 * Singleton helper that derives a typeface with a given weight and italic flag from a base
 * typeface through Typeface.create, with hp3 calls on the argument and the result.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCreator {

  public static final TypefaceCreator INSTANCE = new TypefaceCreator();

  public final Typeface createTypeface(Typeface typeface, int finalFontWeight, boolean isItalic) {
    hp3.h(typeface, "typeface");
    Typeface typeface3 = Typeface.create(typeface, finalFontWeight, isItalic);
    hp3.g(typeface3, "create(typeface, finalFontWeight, finalFontStyle)");
    return typeface3;
  }

}

/*
 * Reads a text appearance style into fields once, then resolves a typeface and styles a TextPaint
 * with it. The typeface comes from a font resource loaded at once or through a callback, or from
 * the font family name, or from a generic family picked by index. typeface caches the result and
 * typefaceLoaded marks the search as finished; getTypeface, fetchFont and fetchFont's callback all
 * read and write these two fields. updateMeasureState runs updateDrawState before setting color
 * and shadow.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    private static final String TAG = "TextAppearance";
    public ColorStateList textColor;
    public float textSize;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public final String fontFamily;
    public final int fontFamilyIndex;
    public final int textStyle;
    public final int fontResourceId;
    public boolean  typefaceLoaded;
    public Typeface typeface;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColorLink;

    public TextAppearance(Context context, int i) {
        this.typefaceLoaded = false;
        // The numbers passed to the getters below are positions in Styleables.TEXT_APPEARANCE, not
        // attribute ids.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = ResourceHelper.getColorStateList(context, obtainStyledAttributes, 3);
        ResourceHelper.getColorStateList(context, obtainStyledAttributes, 4);
        ResourceHelper.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which ensureTypeface turns into sans serif when no other typeface is
        // found.
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 wins when present, otherwise 10 is used, and the resource id and family name
        // are both read from that same attribute.
        int i2 = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontResourceId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(14, false);
        this.textColorLink = ResourceHelper.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, Styleables.MATERIAL_TEXT_APPEARANCE);
        // hasLetterSpacing lets applyTextStyle leave the paint's letter spacing alone when the
        // style sets none.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public Typeface getTypeface(Context context) {
        if (this.typefaceLoaded) {
            return this.typeface;
        }
        // A restricted context skips the font resource and goes straight to the fallbacks in
        // ensureTypeface.
        if (!context.isRestricted()) {
            try {
                Typeface f = FontResources.getFont(context, this.fontResourceId);
                this.typeface = f;
                if (f != null) {
                    // Re-creating with textStyle applies the style's bold and italic bits to the
                    // loaded font.
                    this.typeface = Typeface.create(f, this.textStyle);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException unused) {
            } catch (Exception  e) {
                Log.d(
                        TAG, "Error loading font " + this.fontFamily, e);
            }
        }
        ensureTypeface();
        this.typefaceLoaded = true;
        return this.typeface;
    }

    public void fetchFont(final Context context, final AppTextRenderer callback){
        if (isFontResourcePresent(context)) {
            getTypeface(context);
        }else
        {
            ensureTypeface();
        }
        final int resourceId = this.fontResourceId;

        // A zero id means there is no font resource, so the search ends here. Whenever the search
        // has ended, including after getTypeface, the callback gets the typeface at once with
        // true, while the asynchronous path passes false.
        if (resourceId == 0) {
            this.typefaceLoaded = true;
        }
        if (this.typefaceLoaded) {
            callback.applyTypeface(this.typeface, true);
            return;
        }
        try {
            FontResources.FontCallback fontCallback = new FontResources.FontCallback() {
                @Override
                public final void onFontRetrievalFailed(int i) {
                    TextAppearance textAppearance = TextAppearance.this;
                    textAppearance.typefaceLoaded = true;
                    callback.onFontRetrievalFailed(i);
                }
                @Override
                public final void onFontRetrieved(Typeface typeface) {
                    TextAppearance textAppearance = TextAppearance.this;
                    textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
                    TextAppearance textAppearance2 = TextAppearance.this;
                    textAppearance2.typefaceLoaded = true;
                    callback.applyTypeface(textAppearance2.typeface, false);
                }
            };
            ThreadLocal<TypedValue> threadLocal = FontResources.TYPED_VALUE;
            if (context.isRestricted()) {
                // A restricted context reports failure code -4 through the callback instead of
                // loading.
                fontCallback.callbackFailAsync(-4);
            } else {
                FontResources.loadFont(context, resourceId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException unused2) {
            // Each failure path sets typefaceLoaded before notifying the callback, so later
            // getTypeface calls reuse the fallback typeface instead of retrying.
            this.typefaceLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + this.fontFamily, e);
            this.typefaceLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public void updateDrawState(Context context, TextPaint textPaint, final AppTextRenderer callback){
        if (isFontResourcePresent(context)) {
            // When the font resource is available right away, the paint gets the resolved typeface
            // and no callback is needed.
            applyTextStyle(context, textPaint, getTypeface(context));
        } else {
            // Otherwise the paint is styled with the fallback now, and fetchFont is handed a
            // DrawStateFontCallback wrapping this paint and callback.
            ensureTypeface();
            applyTextStyle(context, textPaint, this.typeface);
            fetchFont(context, new DrawStateFontCallback(this, context, textPaint, callback));
        }
    }
    public void applyTextStyle(Context context, TextPaint textPaint, Typeface typeface){
        // FontWeightCompat may return a weight-adjusted copy; a null result keeps the given
        // typeface.
        Typeface newWeightCopy = FontWeightCompat.adjustFontWeight(context.getResources().getConfiguration(), typeface);
        if (newWeightCopy != null) {
            typeface = newWeightCopy;
        }
        textPaint.setTypeface(typeface);
        // Style bits the typeface lacks are faked. With textStyle 3 (bold italic) and a bold-only
        // typeface (1), fakeStyle is 3 & ~1 = 2, which gives a -0.25 skew and no fake bold.
        int fakeStyle = this.textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fakeStyle & 1) != 0);
        textPaint.setTextSkewX((fakeStyle & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
    public void updateMeasureState(Context context, TextPaint textPaint, final AppTextRenderer callback){
        updateDrawState(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // opaque black when no text color is set
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);

        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.textColorLink;
        textPaint.setShadowLayer(f, f2, f3, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);

    }

    public final void ensureTypeface() {
        if
         (    this.typeface == null)
        {
            // The family name is tried first, then the generic family by index if that still
            // leaves no typeface.
            String str = this.fontFamily;
            if ( str  != null) {
                    this.typeface = Typeface.create(str, this.textStyle);
            }
        }
        if (this.typeface == null) {
            int i = this.fontFamilyIndex;
            // Index 1 maps to SANS_SERIF, 2 to SERIF, 3 to MONOSPACE and anything else to DEFAULT,
            // and each is then re-created with textStyle.
            this.typeface = i != 1 ? i != 2 ? i != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE : Typeface.SERIF : Typeface.SANS_SERIF;
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    public final boolean isFontResourcePresent(Context context) {
        int resourceId = this.fontResourceId;
        Typeface typeface;
        if (resourceId != 0) {
            ThreadLocal<TypedValue> threadLocal = FontResources.TYPED_VALUE;
            if (!context.isRestricted()) {
                // No callback is passed, so only the returned typeface counts: non-null means the
                // font can be used immediately.
                typeface = FontResources.loadFont(context, resourceId, new TypedValue(), 0, null, false, true);
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }
        return typeface != null;
    }

}

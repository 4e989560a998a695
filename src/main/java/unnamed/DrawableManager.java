/*
 * Lazily created singleton that wraps an hv2 delegate and installs a hook object on it. initialize
 * builds the instance once, takes hv2.d() as the delegate and assigns the hooks to the delegate's
 * g under the delegate's own lock. The hooks map drawable ids to tint color lists, apply color
 * filters with a default mode, and build a layered star drawable with progress layer ids.
 * getDrawable and getTintList forward to the delegate, while applyDrawableTint is a static helper
 * that sets or clears a color filter from a qj3.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

import com.telvomex.garage.nian.R;

public final class DrawableManager {
    /**
     * Blend mode used by applyColorFilter when it is given a null mode.
     */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Null until initialize or get first runs; after that it is never reassigned by this class.
     */
    public static DrawableManager instance;

    /**
     * Set once inside initialize; getDrawable and getTintList forward every call to it.
     */
    public hv2 delegate;

    /**
     * The static synchronized modifier and the inner block both lock the class object, so the null
     * check and creation happen once even with concurrent callers. get takes the same lock, so
     * callers going through get receive the instance only after its delegate and hooks are in
     * place.
     */
    public static synchronized void initialize() {
        synchronized (DrawableManager.class) {
            if (instance == null) {
                DrawableManager manager = new DrawableManager();
                instance = manager;
                manager.delegate = hv2.d();
                hv2 internal = instance.delegate;
                // Anonymous hook object whose methods answer tint and drawable queries for the
                // delegate by resource id.
                hv2.f hooks = new hv2.f() {

                    public final int[] MULTIPLY_DRAWABLES = {R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                    // Checkbox and radio drawables that d tints with the abc_tint_btn_checkable
                    // color list.
                    public final int[] COLORSTATE_CHECKABLES = {R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                    public final int[] COLORSTATE_DEFAULTS = {R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, com.telvomex.garage.nian.R.drawable.abc_text_select_handle_left_mtrl, com.telvomex.garage.nian.R.drawable.abc_text_select_handle_middle_mtrl, com.telvomex.garage.nian.R.drawable.abc_text_select_handle_right_mtrl};
                    // Icons that d tints with the theme's colorControlNormal color list.
                    public final int[] COLOR_CONTROLS = {R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                    // Drawables that d tints with the abc_tint_default color list.
                    public final int[] TINTABLE_DRAWABLES = {R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                    public final int[] COLORSTATE_ALPHAS = {R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};

                    // Returns the tint list for drawable id i, or null when the id has none. Exact
                    // id checks run first and the id tables are searched after them; the first
                    // match decides the result.
                    public final ColorStateList d(Context context, int i) {
                        if (i == R.drawable.abc_edit_text_material) {
                            return d70.b(context, R.color.abc_tint_edittext);
                        }
                        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
                            return d70.b(context, R.color.abc_tint_switch_track);
                        }
                        if (i == R.drawable.abc_switch_thumb_material) {
                            ColorStateList thumbColors = pi3.d(context, R.attr.colorSwitchThumbNormal);
                            // When the theme's switch-thumb color is missing or not stateful, all
                            // three colors come from resolved theme attributes; otherwise the
                            // theme list supplies the first-state and default colors, and the
                            // middle state still uses colorControlActivated.
                            if (thumbColors == null || !thumbColors.isStateful()) {
                                int[][] states = new int[3][];
                                int[] colors = new int[3];
                                // ColorStateList returns the color of the first state set that
                                // matches, so this order decides precedence between the three
                                // entries.
                                states[0] = pi3.b_3;
                                colors[0] = pi3.b(context, R.attr.colorSwitchThumbNormal);
                                states[1] = pi3.e;
                                colors[1] = pi3.c(context, R.attr.colorControlActivated);
                                states[2] = pi3.f;
                                colors[2] = pi3.c(context, R.attr.colorSwitchThumbNormal);
                                return new ColorStateList(states, colors);
                            }
                            int[][] states = new int[3][];
                            int[] colors = new int[3];
                            states[0] = pi3.b_3;
                            // getColorForState falls back to 0, which is fully transparent, if the
                            // theme list has no entry for that state.
                            colors[0] = thumbColors.getColorForState(states[0], 0);
                            states[1] = pi3.e;
                            colors[1] = pi3.c(context, R.attr.colorControlActivated);
                            states[2] = pi3.f;
                            colors[2] = thumbColors.getDefaultColor();
                            return new ColorStateList(states, colors);
                        } else if (i == R.drawable.abc_btn_default_mtrl_shape) {
                            // The button variants share createButtonColors and differ only in the
                            // base color passed: colorButtonNormal, 0 for borderless, or
                            // colorAccent for colored buttons.
                            return createButtonColors(context, pi3.c(context, R.attr.colorButtonNormal));
                        } else {
                            if (i == R.drawable.abc_btn_borderless_material) {
                                return createButtonColors(context, 0);
                            }
                            if (i == R.drawable.abc_btn_colored_material) {
                                return createButtonColors(context, pi3.c(context, R.attr.colorAccent));
                            }
                            // Both spinner drawables share one color list.
                            if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
                                return d70.b(context, R.color.abc_tint_spinner);
                            }
                            if (containsId(this.COLOR_CONTROLS, i)) {
                                return pi3.d(context, R.attr.colorControlNormal);
                            }
                            if (containsId(this.TINTABLE_DRAWABLES, i)) {
                                return d70.b(context, R.color.abc_tint_default);
                            }
                            if (containsId(this.COLORSTATE_CHECKABLES, i)) {
                                return d70.b(context, R.color.abc_tint_btn_checkable);
                            }
                            if (i == R.drawable.abc_seekbar_thumb_material) {
                                return d70.b(context, R.color.abc_tint_seek_thumb);
                            }
                            // Null tells the caller that no tint applies to this id.
                            return null;
                        }
                    }

                    // When aq0.a(drawable) is true the drawable is mutated first, so the filter
                    // goes on the instance mutate() returns, whose state is not shared with other
                    // drawables from the same resource.
                    public final void applyColorFilter(Drawable drawable, int i, PorterDuff.Mode mode) {
                        if (aq0.a(drawable)) {
                            drawable = drawable.mutate();
                        }
                        // A null mode falls back to DEFAULT_MODE, which is SRC_IN.
                        drawable.setColorFilter(DrawableManager.colorFilter(i, mode == null ? DrawableManager.DEFAULT_MODE : mode));
                    }

                    // Linear scan of the table; an empty array returns false.
                    public final boolean containsId(int[] ids, int i) {
                        for (int i2 : ids) {
                            if (i2 == i) {
                                return true;
                            }
                        }
                        return false;
                    }

                    // Builds a four-state list in which states d and c share a color computed by
                    // c10.b from colorControlHighlight and i. The state f entry is i itself, and
                    // the b_3 entry is the resolved colorButtonNormal. Because the first matching
                    // state wins, the list order sets precedence.
                    public final ColorStateList createButtonColors(Context context, int i) {
                        int c = pi3.c(context, R.attr.colorControlHighlight);
                        int b = pi3.b(context, R.attr.colorButtonNormal);
                        return new ColorStateList(new int[][]{pi3.b_3, pi3.d, pi3.c, pi3.f}, new int[]{b, c10.b(c, i), c10.b(c, i), i});
                    }

                    // Builds a three-layer drawable sized by the dimension resource i. The full
                    // star is the background layer, the half star is the secondary-progress layer,
                    // and a horizontally repeating copy of the full star is the progress layer.
                    public final LayerDrawable c(hv2 resources, Context context, int i) {
                        BitmapDrawable bitmapDrawable;
                        BitmapDrawable bitmapDrawable2;
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
                        Drawable starDrawable = resources.f(context, com.telvomex.garage.nian.R.drawable.abc_star_black_48dp);
                        Drawable halfStarDrawable = resources.f(context, com.telvomex.garage.nian.R.drawable.abc_star_half_black_48dp);
                        // A full-star BitmapDrawable of exactly the requested size is reused as it
                        // is; otherwise the star is drawn into a new square ARGB_8888 bitmap of
                        // that size.
                        if ((starDrawable instanceof BitmapDrawable) && starDrawable.getIntrinsicWidth() == dimensionPixelSize && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
                            bitmapDrawable = (BitmapDrawable) starDrawable;
                            // The progress layer gets its own BitmapDrawable over the same bitmap,
                            // so its tile mode can change without changing the background layer.
                            bitmapDrawable2 = new BitmapDrawable(bitmapDrawable.getBitmap());
                        } else {
                            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(createBitmap);
                            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                            starDrawable.draw(canvas);
                            bitmapDrawable = new BitmapDrawable(createBitmap);
                            bitmapDrawable2 = new BitmapDrawable(createBitmap);
                        }
                        // Repeating along x lets the progress layer draw as many stars as its
                        // width holds. For example, with 48 px stars a 240 px wide layer shows
                        // five.
                        bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
                        // The half star follows the same rule: it is reused only if it is a
                        // BitmapDrawable of the exact size, and otherwise it is rasterized below.
                        BitmapDrawable bitmapDrawable3 = (!(halfStarDrawable instanceof BitmapDrawable) || halfStarDrawable.getIntrinsicWidth() != dimensionPixelSize || halfStarDrawable.getIntrinsicHeight() != dimensionPixelSize) ? null : (BitmapDrawable) halfStarDrawable;
                        if (bitmapDrawable3 == null) {
                            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                            Canvas canvas2 = new Canvas(createBitmap2);
                            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                            halfStarDrawable.draw(canvas2);
                            bitmapDrawable3 = new BitmapDrawable(createBitmap2);
                        }
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable3, bitmapDrawable2});
                        // These ids let the progress widget find each layer with
                        // findDrawableByLayerId; layer order is background, secondary progress,
                        // progress.
                        layerDrawable.setId(0, android.R.id.background);
                        layerDrawable.setId(1, android.R.id.secondaryProgress);
                        layerDrawable.setId(2, android.R.id.progress);
                        return layerDrawable;
                    }
                };
                // The hooks are assigned while holding the delegate's monitor, the same object the
                // delegate can lock around its own reads.
                synchronized (internal) {
                    internal.g = hooks;
                }
            }
        }
    }

    /**
     * Sets the color filter described by tintInfo for the given drawable state. tintInfo.d gates
     * the color list a, and tintInfo.c gates mode b, with hv2.h as the fallback mode. If neither
     * flag is set, the filter is cleared.
     */
    public static void applyDrawableTint(Drawable drawable, qj3 tintInfo, int[] state) {
        PorterDuff.Mode mode = hv2.h;
        // If aq0.a holds and mutate() returns a different object, a filter set on that copy would
        // not reach the caller's drawable, so the method only logs.
        if (!aq0.a(drawable) || drawable.mutate() == drawable) {
            boolean hasTint = tintInfo.d;
            if (hasTint || tintInfo.c) {
                ColorStateList tint = hasTint ? tintInfo.a : null;
                PorterDuff.Mode tintMode = tintInfo.c ? tintInfo.b : hv2.h;
                // Example: with d set and c unset, the filter uses a's color for state with mode
                // hv2.h. A null list or mode passes null, which removes any filter.
                drawable.setColorFilter(tint != null && tintMode != null ? hv2.h(tint.getColorForState(state, 0), tintMode) : null);
            } else {
                drawable.clearColorFilter();
            }
            // On API 23 and below the drawable is invalidated explicitly so it redraws with the
            // new filter.
            if (Build.VERSION.SDK_INT <= 23) {
                drawable.invalidateSelf();
            }
        } else {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
        }
    }

    /**
     * Returns the singleton and creates it on first use. Calling initialize while already holding
     * the class lock works because Java monitors are reentrant.
     */
    public static synchronized DrawableManager get() {
        DrawableManager manager;
        synchronized (DrawableManager.class) {
            if (instance == null) {
                initialize();
            }
            manager = instance;
        }
        return manager;
    }

    /**
     * Computed under the class lock by hv2.h with the given color and mode.
     */
    public static synchronized PorterDuffColorFilter colorFilter(int i, PorterDuff.Mode mode) {
        PorterDuffColorFilter filter;
        synchronized (DrawableManager.class) {
            filter = hv2.h(i, mode);
        }
        return filter;
    }

    /**
     * Both lookups lock this instance and pass straight through to the delegate.
     */
    public final synchronized Drawable getDrawable(Context context, int i) {
        return delegate.f(context, i);
    }

    public final synchronized ColorStateList getTintList(Context context, int i) {
        return delegate.i(context, i);
    }
}

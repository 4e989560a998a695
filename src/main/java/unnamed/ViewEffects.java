package unnamed;

import android.view.View;

public final class ViewEffects {

  /**
   * Clears the currently set render effect for the given {@link View}. If no effect is
   * applied, calling this method will have no effect.
   *
   * @param view The target {@link View}.
   * @param properties Not used.
   */
  public final void clearRenderEffect(View view,
      ViewOptions properties) {
    ParameterChecks.requireNotNull(view, "view");
    // View.setRenderEffect exists only from API level 31, so callers must check the level first.
    view.setRenderEffect(null);
  }

  public static final ViewEffects INSTANCE = new ViewEffects();
}

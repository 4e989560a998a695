/*
 * Focuses the holder's edit text, then asks the activity's input method manager to show the soft
 * keyboard for it.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {

  public ShowKeyboardRunnable(EditorFieldHolder view, EditorFieldHolder.ActivityHolder activity) {
    this.view = view;
    this.activity = activity;
  }

  @Override
  public void run() {
    view.editText.requestFocus();
    InputMethodManager systemService = (InputMethodManager) activity.activity.getSystemService("input_method");
    if (systemService != null) {
      // Flag 1 is InputMethodManager.SHOW_IMPLICIT; focus is requested first because the keyboard
      // attaches to the focused view.
      systemService.showSoftInput(view.editText, 1);
    }
  }

  public final EditorFieldHolder view;
  public final EditorFieldHolder.ActivityHolder activity;
}

/*
 * Touch listener that never consumes events: it returns false, so the view's normal handling still
 * runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class PassThroughTouchListener implements View.OnTouchListener {
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}

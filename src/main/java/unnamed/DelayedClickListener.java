/*
 * Click listener for one adapter position that defers handling by posting a DelayedClickTask for
 * that position to the adapter's handler, 100 ms after the tap.
 */
package unnamed;

import android.view.View;

public final class DelayedClickListener implements View.OnClickListener {
  public final ButtonRowAdapter host;
  public final int position;

  public DelayedClickListener(ButtonRowAdapter host, int position) {
    this.host = host;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    ButtonRowAdapter adapter = host;
    int adapterPosition = position;
    adapter.handler.postDelayed(new DelayedClickTask(adapter, adapterPosition), 100);
  }
}

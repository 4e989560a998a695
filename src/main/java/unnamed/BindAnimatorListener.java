/*
 * When an animation ends, returns a contact row to its interactive state: the toggle gets a
 * ToggleListener bound to the holder and the store, the row background is reset to white, and row
 * clicks go to a ClickListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.core.content.ContextCompat;

public final class BindAnimatorListener extends AnimatorListenerAdapter {

  public final ContactViewHolder holder;
  public final ConversationStore listener;

  public static final int UNSET_STATE = 0;

  @Override public void onAnimationEnd(Animator animation) {
    holder.toggle.setOnCheckedChangeListener(new ToggleListener(holder, listener));

    holder.itemView.setBackground(ContextCompat.getDrawable(
        holder.itemView.getContext(), android.R.color.white));

    holder.itemView.setOnClickListener(new ClickListener(holder, 3));
  }

  public BindAnimatorListener(ContactViewHolder holder,
      ConversationStore listener) {
    this.holder = holder;
    this.listener = listener;
  }
}

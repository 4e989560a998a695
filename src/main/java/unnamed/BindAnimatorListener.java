package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BindAnimatorListener extends AnimatorListenerAdapter {

  public final ContactViewHolder holder;
  public final ContactListener listener;

  public static final int UNSET_STATE = 0;

  /**
   * The toggle, background and click handling are set only when the animation finishes.
   */
  @Override public void onAnimationEnd(Animator animation) {
    holder.toggle.setOnCheckedChangeListener(new ToggleListener(holder, listener));

    holder.itemView.setBackground(ThemeUtils.DrawableLoader.getThemeDrawable(
        holder.itemView.getContext(), android.R.color.white));

    holder.itemView.setOnClickListener(new ClickListener(holder, 3));
  }

  public BindAnimatorListener(ContactViewHolder holder,
      ContactListener listener) {
    this.holder = holder;
    this.listener = listener;
  }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telvomex.garage.nian.R;

/**
 * Once the anchor has been laid out, adds an arrow and a hint text to the layout and constrains them to the anchor.
 */
public final class EmphasizerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final View anchor;
  public final ConstraintLayout layout;
  public final Activity activity;

  public EmphasizerLayoutListener(View anchor, ConstraintLayout layout, Activity activity) {
    this.anchor = anchor;
    this.layout = layout;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    // Removed first so the views are added only once. Adding them causes another layout pass that
    // would otherwise call this again.
    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    Fade fade = new Fade();
    // This must come before the addView calls so that the new views fade in as part of the
    // transition.
    TransitionManager.beginDelayedTransition(layout, fade);

    ImageView arrowView;
    {
      final Activity activity = this.activity;
      final ImageView avatarView = new ImageView(activity);
      avatarView.setId(View.generateViewId());
      avatarView.setTag("EMPHASIZER_ARROW");
      avatarView.setImageDrawable(ContextCompat.getDrawable((Context) activity, R.drawable.onboarding_arrow));
      arrowView = avatarView;
    }

    // -2 is WRAP_CONTENT; the text view below is -1, MATCH_PARENT, wide.
    layout.addView((View) arrowView, (ViewGroup.LayoutParams) new ConstraintLayout.LayoutParams(-2, -2));

    TextView textView;
    {
      final Context context = this.activity;
      final TextView clickText = new TextView(context);
      clickText.setId(View.generateViewId());
      clickText.setTag("EMPHASIZER_TEXT");
      clickText.setText(context.getResources().getString(R.string.avatar_grid_hint));
      clickText.setTextColor(ContextCompat.getColor(context, R.color.color_accent));
      final int textSize = context.getResources().getDimensionPixelSize(R.dimen.subheader_font_size);
      clickText.setTextSize(0, (float) textSize);
      clickText.setTypeface(Typeface.DEFAULT_BOLD);
      clickText.setGravity(Gravity.CENTER_HORIZONTAL);
      textView = clickText;
    }

    layout.addView((View) textView, (ViewGroup.LayoutParams) new ConstraintLayout.LayoutParams(-1, -2));

    ConstraintSet set = new ConstraintSet();

    {
      // In the connect calls, side 3 is TOP, 4 is BOTTOM, 6 is START, 7 is END, and id 0 is the
      // parent.
      set.constrainWidth(arrowView.getId(), -2);
      // The END margin is half the anchor width, so the arrow's end sits near the anchor's centre.
      // For example, a 200 px anchor gives a 100 px margin.
      set.connect(arrowView.getId(), 7, anchor.getId(), 7, anchor.getWidth() / 2);
      set.constrainHeight(arrowView.getId(), -2);
      // Integer division happens before the multiply, so a 95 px anchor gives 95 / 10 * 9 = 81,
      // not 85.
      set.connect(arrowView.getId(), 3, anchor.getId(), 3, anchor.getHeight() / 10 * 9);
      set.constrainHeight(textView.getId(), -2);
      // Puts the top of the text below the bottom of the arrow.
      int textId = textView.getId();
      int arrowId = arrowView.getId();
      // Linking the text's top to the arrow's bottom also clears the competing top and baseline
      // links.
      set.connect(textId, 3, arrowId, 4);
      // The text spans the parent between equal horizontal margins.
      set.connect(textView.getId(), 6, 0, 6, this.activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
      set.connect(textView.getId(), 7, 0, 7, this.activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
    }

    // Applied after both views have been added to the layout.
    set.applyTo(layout);
  }

}

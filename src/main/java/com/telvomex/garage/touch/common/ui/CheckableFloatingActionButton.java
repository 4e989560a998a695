/*
 * Floating action button that keeps a checked flag, reflects it in its drawable state and reports
 * changes to one optional listener. Clicks go to an ActionClickHandler created in the constructor.
 * toggle() and setChecked() share one path: store the flag, refresh the drawable state (which
 * rebuilds it through onCreateDrawableState), then call the listener. Becoming not visible forces
 * the flag to false through that same path.
 */
package com.telvomex.garage.touch.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ActionClickHandler;

/**
 * toggleable checkable button
 *
 */
public class CheckableFloatingActionButton extends FloatingActionButton implements Checkable
{
  public static final int[] CHECKED_STATE_SET = new int[]
  {
    android.R.attr.state_checked
  };

  public OnCheckedChangeListener onCheckedChangeListener;
  public long lastToggleTime = 0;
  public boolean checked;

  public interface OnCheckedChangeListener
  {
    public void onCheckedChanged(boolean checked);
  }

  public CheckableFloatingActionButton(Context context, AttributeSet set)
  {
    super(context, set);
    setOnClickListener(new ActionClickHandler(this, 2));
  }

  @Override
  public final boolean isChecked()
  {
    return checked;
  }

  @Override
  public final int[] onCreateDrawableState(int extraSpace)
  {
    final int[] extras = CHECKED_STATE_SET;
    // One extra slot is requested so state_checked fits when merged in; when unchecked, the base
    // state is returned as is.
    final int[] drawable = super.onCreateDrawableState(extraSpace + 1);
    return checked ? View.mergeDrawableStates(drawable, extras) : drawable;
  }

  @Override
  public final void onVisibilityChanged(View changedView, int visibility)
  {
    super.onVisibilityChanged(changedView, visibility);

    // Any value other than VISIBLE, such as INVISIBLE or GONE, clears the check, and the listener
    // is told even if the button was already unchecked.
    if (visibility != VISIBLE)
    {
      setChecked(false);
    }
  }

  @Override
  public void setChecked(boolean checked)
  {
    this.checked = checked;
    refreshDrawableState();
    // The listener is called on every set, including when the value does not change.
    if (onCheckedChangeListener != null)
    {
      onCheckedChangeListener.onCheckedChanged(checked);
    }
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
  {
    this.onCheckedChangeListener = listener;
  }

  @Override
  public final void toggle()
  {
    setChecked(!checked);
  }
}

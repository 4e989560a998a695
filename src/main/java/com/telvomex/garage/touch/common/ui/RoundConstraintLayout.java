package com.telvomex.garage.touch.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Circular touch region implementation for {@link ConstraintLayout}.
 *
 */
public class RoundConstraintLayout extends ConstraintLayout
{
  public int centerX;
  public int centerY;
  public int radius;

  public RoundConstraintLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Drawing is clipped to the oval that onSizeChanged installs as the outline.
    setClipToOutline(true);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // since we have made a point in {@link #onSizeChanged} lets get our X and Y
    // relative to it
    final double deltaX = Math.abs(ev.getX() - centerX);
    // Returning true for points past the radius keeps touches outside the circle from reaching
    // children. For example, on a 100x60 view the center is (50, 30) and the radius is 30, so a
    // touch at (5, 30) is intercepted.
    final double deltaY = Math.abs(ev.getY() - centerY);

    // intercept touches that fall outside the circle
    return Math.hypot(deltaX, deltaY) > radius;
  }

  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    // find the center point of the circle
    centerX = Math.round(width / 2f);
    // For 101x60 this gives center (51, 30), because round(50.5) is 51. The radius is floor(30.0),
    // which is 30.
    centerY = Math.round(height / 2f);

    // set radius
    radius = (int) Math.floor(Math.min(width, height) / 2f);

    // we also need to cut off the view
    setOutlineProvider(new RoundFrameLayout.RoundOutlineProvider(centerX, centerY, radius));
  }
}

package com.telvomex.garage.touch.common.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Circular touch region implementation for {@link FrameLayout}.
 *
 */
public class RoundFrameLayout extends FrameLayout
{
  /**
   * Outline provider that cuts the view to a circle around the given center.
   */
  public static final class RoundOutlineProvider extends ViewOutlineProvider
  {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * The bounds form a square around the center, so the oval is a circle. For center (50, 30) and
     * radius 30 they are (20, 0, 80, 60).
     */
    public RoundOutlineProvider(int centerX, int centerY, int radius)
    {
      left = centerX - radius;
      top = centerY - radius;
      right = centerX + radius;
      bottom = centerY + radius;
    }

    @Override
    public final void getOutline(View view, Outline outline)
    {
      outline.setOval(left, top, right, bottom);
    }
  }

  public int centerX;
  public int centerY;
  public int radius;

  public RoundFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The view is cut to the outline, so content outside the circle is not drawn.
    setClipToOutline(true);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // since we have made a point in {@link #onSizeChanged} lets get our X and Y
    // relative to it
    final double deltaX = Math.abs(ev.getX() - centerX);
    // Touches farther than the radius from the center are intercepted and never reach the
    // children.
    final double deltaY = Math.abs(ev.getY() - centerY);

    // intercept touches that fall outside the circle
    return Math.hypot(deltaX, deltaY) > radius;
  }

  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    // find the center point of the circle
    centerX = Math.round(width / 2f);
    // Rounding the center and flooring the radius can shift the circle by a pixel on odd sizes.
    // For 101x101 the center is 51 and the radius is 50, so the bounds are 1..101.
    centerY = Math.round(height / 2f);

    // set radius
    radius = (int) Math.floor(Math.min(width, height) / 2f);

    // we also need to cut off the view
    setOutlineProvider(new RoundOutlineProvider(centerX, centerY, radius));
  }
}

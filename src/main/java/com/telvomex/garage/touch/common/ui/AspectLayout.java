package com.telvomex.garage.touch.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telvomex.garage.nian.R;

import unnamed.AspectMeasurer;
import unnamed.Checks;

/**
 * layout that implements aspect ratio
 *
 */
public class AspectLayout extends FrameLayout
{
  public final AspectMeasurer measurer;
  public float aspectRatio;
  public boolean fillParent;

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The measurer turns the incoming specs, fillParent and the ratio into new specs. Super gets
    // those specs, so the children are measured inside the adjusted size.
    measurer.measure(this, widthMeasureSpec, heightMeasureSpec, fillParent, aspectRatio);
    super.onMeasure(measurer.width, measurer.height);
  }

  {
    measurer = new AspectMeasurer();
    // Instance initializers run before the constructor bodies, so loadAttributes falls back to 1.0
    // and false when the XML leaves an attribute out.
    aspectRatio = 1.0f; // 1:1 by default
  }

  public AspectLayout(Context context)
  {
    super(context, null, 0);
    loadAttributes(null);
  }

  public AspectLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    loadAttributes(attrs);
  }

  public final void loadAttributes(AttributeSet attrs)
  {
    final Context context = getContext();
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectLayout);
    // Indices 0 and 1 are positions in R.styleable.AspectLayout. The current field values
    // are the defaults.
    aspectRatio = a.getFloat(0, aspectRatio);
    fillParent = a.getBoolean(1, fillParent);
    a.recycle();
  }

  /**
   * set aspect ratio for the {@link AspectLayout}.
   *
   * @param aspectRatio
   *      [float] the ratio, must be greater than zero.
   */
  public void setAspectRatio(float aspectRatio)
  {
    // Only a ratio above zero passes this check.
    Checks.checkArgumentWithMessage(aspectRatio > 0.0F, "Aspect ratio must be greater than zero.");
    this.aspectRatio = aspectRatio;
    requestLayout();
  }

  /**
   * overridable.
   * sets whether this layout should fill its parent and requests a new layout.
   *
   * @param fillParent
   *      [boolean]
   */
  public void setFillParent(boolean fillParent)
  {
    this.fillParent = fillParent;
    requestLayout();
  }
}

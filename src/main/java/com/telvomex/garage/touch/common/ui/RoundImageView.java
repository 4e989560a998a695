/*
 * Rounded image view that always measures itself to a 1:1 ratio. An AspectMeasurer turns the
 * incoming specs into square width and height specs, without filling the parent, and passes them
 * to the base measure. Its outline comes from the shared RoundImageOutline provider.
 */
package com.telvomex.garage.touch.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.AspectMeasurer;
import unnamed.RoundImageOutline;

/**
 * custom circular {@link RoundedImageView} implementation
 *
 */
public class RoundImageView extends RoundedImageView
{
  public final AspectMeasurer measurer;

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    measurer.measure(this, widthMeasureSpec, heightMeasureSpec, false, 1.0f);
    super.onMeasure(measurer.width, measurer.height);
  }

  {
    // The instance initializer runs before the constructor body, so the measurer exists before any
    // measure pass.
    measurer = new AspectMeasurer();
  }

  public RoundImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOutlineProvider(RoundImageOutline.PROVIDER);
  }
}

/*
 * Material tab layout that, when its first child is a view group, registers a GlobalLayoutListener
 * on that child's view tree observer, giving the listener both this layout and the child so it can
 * act after each layout pass.
 */
package com.telvomex.garage.touch.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;

import unnamed.GlobalLayoutListener;

/**
 * material tab layout that centers the tabs
 *
 */
public class CenteredTabLayout extends TabLayout
{
  public CenteredTabLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // With no children, or a first child that is not a ViewGroup, no listener is registered and
    // the layout behaves as a plain TabLayout.
    if (getChildCount() != 0)
    {
      View strip = getChildAt(0);
      if (strip instanceof ViewGroup)
      {
        ViewTreeObserver observer = strip.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new GlobalLayoutListener(this, strip));
      }
    }
  }
}

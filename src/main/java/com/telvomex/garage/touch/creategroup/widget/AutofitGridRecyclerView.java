/*
 * A RecyclerView that always lays out as a grid and takes its column count from the measured width
 * and the columnWidth attribute. The constructor reads the attribute and installs a one-column
 * GridLayoutManager, and each measure pass then resets the span count from the new width.
 */
package com.telvomex.garage.touch.creategroup.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitGridRecyclerView extends RecyclerView {

  public int columnWidthPx = -1;
  public GridLayoutManager gridLayoutManager;

  public AutofitGridRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
          android.R.attr.columnWidth});
      columnWidthPx = typedArray.getDimensionPixelSize(0, -1);
      typedArray.recycle();
    }

    gridLayoutManager = new GridLayoutManager(getContext(), 1);
    setLayoutManager(gridLayoutManager);
  }

  @Override public final void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
    if (columnWidthPx <= 0) {
      return;
    }

    // Integer division rounds down. For example, 1080 px wide with 300 px columns gives 3 spans,
    // and a view narrower than one column still gets 1.
    int spanCount = Math.max(1, getMeasuredWidth() / columnWidthPx);
    gridLayoutManager.setSpanCount(spanCount);
  }

  // The given manager is ignored; the view always uses its own grid manager.
  @Override public void setLayoutManager(RecyclerView.LayoutManager layout) {
    super.setLayoutManager(gridLayoutManager);
  }
}

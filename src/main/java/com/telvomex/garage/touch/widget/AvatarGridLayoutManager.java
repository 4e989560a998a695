/*
 * Grid layout manager that uses three spans when built from code, while the XML constructor reads
 * its span count from attributes; predictive item animations are always turned off.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class AvatarGridLayoutManager extends GridLayoutManager {
    public AvatarGridLayoutManager(Context context) {
        super(context, 3);
    }

    public AvatarGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

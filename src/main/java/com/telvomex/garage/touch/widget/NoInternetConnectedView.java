/*
 * Inflates the no-connection layout into this RelativeLayout on construction and adds no behaviour
 * beyond showing it.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telvomex.garage.nian.R;

public class NoInternetConnectedView extends RelativeLayout {

    public NoInternetConnectedView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_no_internet_connection, this);
    }
}

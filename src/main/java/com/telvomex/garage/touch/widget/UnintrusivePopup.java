/*
 * A MotionLayout that inflates the popup layout into itself and lets callers set the text of its
 * top and bottom text views.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.telvomex.garage.nian.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class UnintrusivePopup extends MotionLayout {
    public final TextView headerView;
    public final TextView bodyView;

    public UnintrusivePopup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        new AtomicBoolean(false);
        // Inflating with this view as root attaches the children, so findViewById on this view
        // finds both text views.
        View.inflate(context, R.layout.widget_unintrusive_popup, this);
        this.headerView = (TextView) findViewById(R.id.popup_text_top);
        this.bodyView = (TextView) findViewById(R.id.popup_text_bottom);
    }

    public void setBodyText(String str) {
        this.bodyView.setText(str);
    }

    public void setHeaderText(String str) {
        this.headerView.setText(str);
    }
}

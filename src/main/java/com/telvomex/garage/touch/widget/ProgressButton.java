/*
 * Inflates a loading-button layout into this ConstraintLayout and exposes its text view and
 * spinner as public fields for callers to change.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvomex.garage.nian.R;

public final class ProgressButton extends ConstraintLayout {
    public TextView textView;
    public ProgressBar spinner;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.widget_loading_button, this);

        // The casts expect a TextView and a ProgressBar under these IDs; any other view type
        // throws ClassCastException here.
        View findViewById = findViewById(R.id.loading_button_text);
        this.textView = (TextView)findViewById;

        findViewById = findViewById(R.id.loading_button_spinner);
        this.spinner = (ProgressBar)findViewById;
    }

    public final void setButtonClickListener(View.OnClickListener listener) {
        // Registers on the container itself rather than on either child.
        setOnClickListener(listener);
    }

}

package com.telvomex.garage.touch.conversation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The round record button of the conversation and group-video screens. Its state (1 ready, 2
 * stopped by a drag, 3 recording, 4 close, 5 done) selects the icon through the image level, so a
 * level-list drawable shows one icon per state. tapState is 1 once the record tutorial was tapped.
 */
public final class RecorderButton extends AppCompatImageButton {
    public int state;
    public int tapState;

    public RecorderButton(Context context) {
        super(context);
    }

    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setState(int state) {
        this.state = state;
        setImageLevel(state);
        // Recording (3) shows the button activated.
        setActivated(state == 3);
    }

    public final int getState() {
        return state;
    }
}

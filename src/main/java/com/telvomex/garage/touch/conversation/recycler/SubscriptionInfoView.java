package com.telvomex.garage.touch.conversation.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The banner offering the subscription, at the end of a conversation and on the friend and group
 * cards: an info text and a close button. A tap on the text is an upgrade click.
 */
public final class SubscriptionInfoView extends LinearLayout {
    public final TextView infoText;
    public final ImageButton closeButton;
    public Listener listener;
    public OnSubscriptionClickListener clickListener;

    /** Hears the upgrade click. */
    public interface Listener {
        void onUpgradeClick();
    }

    /** Hears the upgrade click and the close button. */
    public interface OnSubscriptionClickListener {
        void onClicked();

        void onClosed();
    }

    public SubscriptionInfoView(Context context) {
        this(context, null);
    }

    public SubscriptionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        infoText = new TextView(context);
        addView(infoText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackground(null);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Wires the clicks and shows the banner; the close button shows only for a click listener. */
    public final void init() {
        infoText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onUpgradeClick();
            }
            if (clickListener != null) {
                clickListener.onClicked();
            }
        });
        closeButton.setOnClickListener(view -> {
            setVisibility(View.GONE);
            if (clickListener != null) {
                clickListener.onClosed();
            }
        });
        setVisibility(View.VISIBLE);
    }

    /** Shows the banner again with its clicks wired. */
    public final void update() {
        init();
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
        closeButton.setVisibility(clickListener != null ? View.VISIBLE : View.GONE);
    }

    public final void setListener(OnSubscriptionClickListener listener) {
        this.clickListener = listener;
        closeButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    public final void setInfoText(CharSequence text) {
        infoText.setText(text);
    }
}

/*
 * A view for the privacy-policy update notice. It inflates its layout, fills the body text with
 * the settings_privacy string and turns that part of the text into a link. The button gets a
 * ClickHandler. The link, drawn in the accent colour, opens the privacy policy URL through the
 * activity behind the listener. The listener is set by AvatarGridActivity.showPrivacyPolicyDialog
 * after construction, so the link does nothing until then.
 */
package com.telvomex.garage.touch.avatargrid;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telvomex.garage.nian.R;

import unnamed.AvatarGridHost;
import unnamed.ClickHandler;
import unnamed.ConversationListPresenter;
import unnamed.NetworkAwareActivity;
import unnamed.UrlOpener;

public final class PrivacyPolicyUpdateDialog extends ConstraintLayout {
    public static final int DEFAULT_STYLE = 0;
    public AvatarGridHost listener;

    public final class LinkSpan extends ClickableSpan {
        @Override
        public final void onClick(View view) {
            AvatarGridHost listener = PrivacyPolicyUpdateDialog.this.getListener();
            if (listener != null) {
                // Works only when the listener is a ConversationListPresenter whose activity is an
                // AvatarGridActivity; any other AvatarGridHost causes a ClassCastException here.
                NetworkAwareActivity activity = (AvatarGridActivity) ((ConversationListPresenter) listener).activity;
                UrlOpener.open(activity, activity.getResources().getString(R.string.privacy_policy_url));
            }
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            Context context = PrivacyPolicyUpdateDialog.this.getContext();
            textPaint.setColor(ContextCompat.getColor(context, R.color.color_accent));
            // The link keeps the accent colour but is drawn without an underline.
            textPaint.setUnderlineText(false);
        }
    }

    public final AvatarGridHost getListener() {
        return this.listener;
    }

    public final void setListener(AvatarGridHost avatarGridHost) {
        this.listener = avatarGridHost;
    }

    public PrivacyPolicyUpdateDialog(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.dialog_privacy_policy_update, this);
        TextView textView = (TextView) findViewById(R.id.privacy_policy_update_body);
        String string = getResources().getString(R.string.settings_privacy);
        String body = getResources().getString(R.string.privacy_policy_update_popup_body, string);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(body);
        String text = spannableStringBuilder.toString();
        // Only the first occurrence is linked. If the body does not contain the string, start is
        // -1 and setSpan throws. For body "See Privacy now" with string "Privacy", the span runs
        // from 4 to 11.
        int start = text.indexOf(string);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not added to
        // the link.
        spannableStringBuilder.setSpan(new LinkSpan(), start, string.length() + start, 33);
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) findViewById(R.id.privacy_policy_update_button)).setOnClickListener(new ClickHandler(this, 0));
    }
}

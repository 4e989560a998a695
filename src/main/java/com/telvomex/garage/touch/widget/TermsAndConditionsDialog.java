/*
 * Builds a terms-of-service confirmation view. It inflates the EULA layout into itself, checks
 * that four required children exist, keeps three of them in an EulaBinding, starts with the agree
 * button disabled, and puts a TermsCheckedListener on the checkbox. The explanatory text gets two
 * clickable spans, one over the privacy phrase and one over the EULA phrase. Clicking either opens
 * its URL through the TosListener, which must be a WelcomeActivity. A missing child stops
 * construction with a NullPointerException that names its resource.
 */
package com.telvomex.garage.touch.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.signup.WelcomeActivity;

import unnamed.DismissAction;
import unnamed.EulaBinding;
import unnamed.TermsCheckedListener;
import unnamed.UrlOpener;

public class TermsAndConditionsDialog extends ConstraintLayout {
    public EulaBinding binding;
    public TosListener tosListener;
    public DismissAction dismissAction = new DismissAction(this, 8);

    public TermsAndConditionsDialog(Context context) {
        super(context, null, 0);
        
        // The layout is inflated without attaching and then added as a single child, so its root
        // sits inside this ConstraintLayout.
        View inflated = LayoutInflater.from(context).inflate(R.layout.dialog_eula_confirm, this, false);
        this.addView(inflated);

        // i is set before each lookup, so the exception below names the first view that was not
        // found.
        int i = R.id.agree_and_continue;
        Button button = (Button) ViewBindings.findChildViewById(inflated, R.id.agree_and_continue);
        if (button != null) {
            i = R.id.app_permissions_bullets;
            // This view only has to exist; it is not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(inflated, R.id.app_permissions_bullets) != null) {
                i = R.id.tos_radio_button;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflated, R.id.tos_radio_button);
                if (checkBox != null) {
                    i = R.id.tos_text;
                    TextView tosText = (TextView) ViewBindings.findChildViewById(inflated, R.id.tos_text);
                    if (tosText != null) {
                        ConstraintLayout rootView = (ConstraintLayout) inflated;
                        this.binding = new EulaBinding(button, checkBox, tosText);

                        checkBox.setSelected(false);
                        // The agree button starts disabled, and this constructor gives it no click
                        // handler.
                        this.binding.button.setEnabled(false);

                        this.binding.checkBox.setOnCheckedChangeListener(new TermsCheckedListener(this));

                        TextView textView = this.binding.textView;
                        String privacyText = this.getResources().getString(R.string.settings_privacy);
                        String eulaText = this.getResources().getString(R.string.eula_confirm_link);
                        // The format string places both link phrases inside the full text, and
                        // their positions are found by searching for them below.
                        String fullText = this.getResources().getString(R.string.eula_confirm_text, privacyText, eulaText);
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        sb.append(fullText);

                        // indexOf takes the first match. Example: in "Read the Privacy Policy and
                        // EULA", the phrase "Privacy Policy" starts at 9 and ends at 23. A phrase
                        // that is absent from the text gives -1, and setSpan then throws.
                        int privacyStart = sb.toString().indexOf(privacyText);
                        int privacyEnd = privacyStart + privacyText.length();
                        sb.setSpan(new PrivacyLinkSpan(), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int eulaStart = sb.toString().indexOf(eulaText);
                        int eulaEnd = eulaStart + eulaText.length();
                        sb.setSpan(new EulaLinkSpan(), eulaStart, eulaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        textView.setText(sb);
                        // Without LinkMovementMethod the TextView would not pass taps on to the
                        // ClickableSpans.
                        this.binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
                        return;
                    }
                }
            }
        }
        // getResourceName returns the package-qualified name of the ID that failed.
        String missingId = inflated.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void setTosListener(TosListener tosListener) {
        this.tosListener = tosListener;
    }

    public interface TosListener {
    }

    /**
     * Drawn in the accent colour with no underline. A tap does nothing until setTosListener has
     * been called.
     */
    public final class PrivacyLinkSpan extends ClickableSpan {
        @Override
        public final void onClick(View view) {
            TosListener listener = TermsAndConditionsDialog.this.tosListener;
            if (listener != null) {
                // Any TosListener that is not a WelcomeActivity fails this cast with a
                // ClassCastException.
                WelcomeActivity welcomeActivity = (WelcomeActivity) listener;
                UrlOpener.open(welcomeActivity, welcomeActivity.getResources().getString(R.string.privacy_policy_url));
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(TermsAndConditionsDialog.this.getResources().getColor(R.color.color_accent));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as PrivacyLinkSpan, except that it opens the EULA reminder URL.
     */
    public final class EulaLinkSpan extends ClickableSpan {
        @Override
        public final void onClick(View view) {
            TosListener listener = TermsAndConditionsDialog.this.tosListener;
            if (listener != null) {
                WelcomeActivity welcomeActivity = (WelcomeActivity) listener;
                UrlOpener.open(welcomeActivity, welcomeActivity.getResources().getString(R.string.eula_reminder_url));
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(TermsAndConditionsDialog.this.getResources().getColor(R.color.color_accent));
            ds.setUnderlineText(false);
        }
    }
}

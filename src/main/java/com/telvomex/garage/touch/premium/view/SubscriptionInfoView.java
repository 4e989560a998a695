package com.telvomex.garage.touch.premium.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The premium screen's subscription details: start date, renewal date and a text telling where
 * the subscription is managed, with link spans into the stores and the help page.
 */
public final class SubscriptionInfoView extends LinearLayout {
    public final TextView startDateText;
    public final TextView renewalDateText;
    public final TextView infoText;

    public SubscriptionInfoView(Context context) {
        this(context, null);
    }

    public SubscriptionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        startDateText = new TextView(context);
        renewalDateText = new TextView(context);
        infoText = new TextView(context);
        addView(startDateText);
        addView(renewalDateText);
        addView(infoText);
    }

    public final void setSubscriptionStartDate(DateTime date) {
        startDateText.setText(getContext().getString(R.string.subscription_start_date, format(date)));
    }

    public final void setSubscriptionRenewalDate(DateTime date) {
        renewalDateText.setText(getContext().getString(R.string.subscription_renewal_date, format(date)));
    }

    private static String format(DateTime date) {
        return date == null ? "" : DateTimeFormat.mediumDate().print(date);
    }

    /** A link span opening the web page named by a string resource. */
    public static class UrlSpan extends ClickableSpan {
        public final Context context;
        public final int urlRes;

        public UrlSpan(Context context, int urlRes) {
            this.context = context;
            this.urlRes = urlRes;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlRes)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the app store's subscription management page. */
    public static final class PlayStoreLinkSpan extends UrlSpan {
        public PlayStoreLinkSpan(Context context) {
            super(context, R.string.info_card_link_to_play_url);
        }
    }

    /** Opens the help page about subscriptions. */
    public static final class MoreInfoLinkSpan extends UrlSpan {
        public MoreInfoLinkSpan(Context context) {
            super(context, R.string.info_card_more_info_url);
        }
    }

    /** Opens the other platform's subscription management page. */
    public static final class IosLinkSpan extends UrlSpan {
        public IosLinkSpan(Context context) {
            super(context, R.string.info_ios_link_url);
        }
    }
}

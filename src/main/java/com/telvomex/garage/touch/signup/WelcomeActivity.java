package com.telvomex.garage.touch.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.widget.TermsAndConditionsDialog;

import unnamed.ClickDispatcher;
import unnamed.ClickRouter;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

/**
 * Sign-up welcome: the user accepts the terms (TermsAndConditionsDialog, whose links open the
 * privacy policy and the EULA through this activity) and goes on to the phone number.
 */
public class WelcomeActivity extends NetworkAwareActivity implements TermsAndConditionsDialog.TosListener {
    /** Index of the welcome page shown first. */
    public static final int EXTRA_INDEX = 0;

    public TermsAndConditionsDialog termsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        WindowInsetsHelper.apply(this);
        termsDialog = new TermsAndConditionsDialog(this);
        termsDialog.setTosListener(this);
        ((ViewGroup) findViewById(R.id.terms_container)).addView(termsDialog);
        findViewById(R.id.privacy_policy_link).setOnClickListener(new ClickDispatcher(this, 4));
        findViewById(R.id.eula_link).setOnClickListener(new ClickRouter(this, 8));
    }

    /** The terms were accepted (the dialog's agree button): on to the phone number. */
    public final void onTermsAccepted() {
        startActivity(new Intent(this, PhoneNumberActivity.class));
    }
}

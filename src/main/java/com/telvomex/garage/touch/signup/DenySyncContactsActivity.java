package com.telvomex.garage.touch.signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

/**
 * Shown when the contacts permission was denied on the friends screen. Its button continues with
 * next_intent (the sign-up's next step) and drops the screens before it, or just closes.
 */
public class DenySyncContactsActivity extends NetworkAwareActivity {
    public Intent nextIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step);
        WindowInsetsHelper.apply(this);
        nextIntent = getIntent().getParcelableExtra("next_intent");
        ((TextView) findViewById(R.id.step_title)).setText(R.string.signup_sync_contact_title);
        ((TextView) findViewById(R.id.step_text)).setText(R.string.deny_sync_contacts_text);
        Button button = findViewById(R.id.step_button);
        button.setText(R.string.action_continue);
        button.setOnClickListener(view -> {
            if (nextIntent != null) {
                startActivity(nextIntent);
                finishAffinity();
            } else {
                finish();
            }
        });
    }
}

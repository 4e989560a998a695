/*
 * Last screen of account creation: one button starts the avatar step and clears the sign-up
 * screens behind it.
 */
package com.telvomex.garage.touch.signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

/** Sign-up: the account is ready; on to choosing the avatar. Back does not return to sign-up. */
public class AccountCreatedScreen extends NetworkAwareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step);
        WindowInsetsHelper.apply(this);
        ((TextView) findViewById(R.id.step_title)).setText(R.string.account_created_title);
        ((TextView) findViewById(R.id.step_text)).setText(R.string.account_created_text);
        Button button = findViewById(R.id.step_button);
        button.setText(R.string.action_continue);
        button.setOnClickListener(view -> {
            // The next screen is started before finishAffinity, which then finishes this activity
            // and those under it in the task with the same affinity, leaving the avatar step at
            // the bottom.
            startActivity(new Intent(this, PreAvatarActivity.class));
            finishAffinity();
        });
    }
}

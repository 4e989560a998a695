package com.telvomex.garage.touch.signup;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

import unnamed.MultiClickListener;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

/**
 * Sign-up step before the avatar: its button opens the profile photo screen, which goes on to the
 * avatar grid (MultiClickListener kind 7).
 */
public class PreAvatarActivity extends NetworkAwareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step);
        WindowInsetsHelper.apply(this);
        ((TextView) findViewById(R.id.step_title)).setText(R.string.choose_avatar_header);
        ((TextView) findViewById(R.id.step_text)).setText(R.string.pre_avatar_text);
        Button button = findViewById(R.id.step_button);
        button.setText(R.string.action_continue);
        button.setOnClickListener(new MultiClickListener(this, 7));
    }
}

package com.telvomex.garage.touch.signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.telvomex.garage.nian.R;

import unnamed.ClickHandler;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

/**
 * Shown when the camera permission was denied on the profile photo screen. Its button continues
 * with next_intent, the step that screen would have gone on to (ClickHandler kind 2).
 */
public class DenyCameraActivity extends NetworkAwareActivity {
    public Intent nextIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step);
        WindowInsetsHelper.apply(this);
        nextIntent = getIntent().getParcelableExtra("next_intent");
        ((TextView) findViewById(R.id.step_title)).setText(R.string.camera_permission_title);
        ((TextView) findViewById(R.id.step_text)).setText(R.string.deny_camera_text);
        Button button = findViewById(R.id.step_button);
        button.setText(R.string.action_continue);
        button.setOnClickListener(new ClickHandler(this, 2));
    }
}

package com.telvomex.garage.touch.signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.friends.FriendActivity;

import unnamed.ConversationStore;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

/**
 * Sign-up contacts step: the friends screen, in its sign-up mode, asks for the contacts and then
 * goes on to the account-created screen (its next_intent), as does the deny-contacts screen.
 */
public class SyncContactsActivity extends NetworkAwareActivity {
    public ConversationStore conversationStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_step);
        WindowInsetsHelper.apply(this);
        ((TextView) findViewById(R.id.step_title)).setText(R.string.signup_sync_contact_title);
        ((TextView) findViewById(R.id.step_text)).setText(getString(R.string.sync_contacts_text, conversationStore.name()));
        Button button = findViewById(R.id.step_button);
        button.setText(R.string.action_continue);
        button.setOnClickListener(view -> {
            Intent intent = new Intent(this, FriendActivity.class);
            intent.putExtra("next_intent", new Intent(this, AccountCreatedScreen.class));
            startActivity(intent);
            finish();
        });
    }
}

/*
 * Shows a single button whose tap is passed to presenter.share; the activity keeps no state of its
 * own, and its up arrow behaves like Back.
 */
package com.telvomex.garage.touch.sharenian;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telvomex.garage.nian.R;

import unnamed.NetworkAwareActivity;
import unnamed.ShareNianPresenter;

/** Invites friends to the app through the system share sheet. */
public class ShareNianActivity extends NetworkAwareActivity {
    public ShareNianPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_nian);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.share_nian);
        // The presenter must be set before the first tap, as the click calls it directly.
        findViewById(R.id.share_nian_button).setOnClickListener(view -> presenter.share());
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is routed through Back, so it returns to whatever screen opened this one.
        onBackPressed();
        return true;
    }
}

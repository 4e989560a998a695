/*
 * Static screen: inflates the licences layout, sets the toolbar title, and offers an up arrow that
 * acts like Back.
 */
package com.telvomex.garage.touch.profile.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telvomex.garage.nian.R;

import unnamed.NetworkAwareActivity;

/** The open-source licences of the libraries the app uses. */
public class LicensesActivity extends NetworkAwareActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the title is shown in the layout's own
            // toolbar_title view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.settings_licenses);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // true tells the framework the up press was handled.
        onBackPressed();
        return true;
    }
}

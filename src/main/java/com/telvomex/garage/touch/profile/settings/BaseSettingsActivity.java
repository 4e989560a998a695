/*
 * Lists the rows of one settings section and turns a tap into navigation: another screen, a web
 * page, or a presenter call. The section comes from the launching intent in onCreate, and again
 * from onNewIntent when the screen is reused; each time the presenter is told the section and the
 * adapter redraws. The adapter is created before the first showSection so there is something to
 * refresh.
 */
package com.telvomex.garage.touch.profile.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.webhelper.CommonWebViewActivity;
import com.telvomex.garage.touch.deleteaccount.AccountDeleteActivity;
import com.telvomex.garage.touch.profile.SettingsListAdapter;

import unnamed.NetworkAwareActivity;
import unnamed.ResourceItem;
import unnamed.Section;
import unnamed.SettingsPresenter;
import unnamed.SettingsView;

/**
 * One settings section (account, help, privacy and security, about), chosen by the
 * "bundle_settings" extra (a Section ordinal). The presenter sets the title and the rows.
 */
public class BaseSettingsActivity extends NetworkAwareActivity
        implements SettingsView, SettingsListAdapter.ItemClickListener {
    public SettingsPresenter presenter;
    public SettingsListAdapter settingsAdapter;
    public TextView titleView;
    /** The message shown when there are no blocked contacts. */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView = findViewById(R.id.toolbar_title);

        // The activity is both the adapter's context and its click listener, so taps reach
        // onItemClick.
        settingsAdapter = new SettingsListAdapter(this, this);
        RecyclerView recycler = findViewById(R.id.settings_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(settingsAdapter);
        showSection(getIntent());
    }

    /** The confirm screen comes back here with a new section (FLAG_ACTIVITY_CLEAR_TOP). */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the one the
        // screen was first started with.
        setIntent(intent);
        showSection(intent);
    }

    public final void showSection(Intent intent) {
        // A missing extra gives 0, the first Section constant; the value must be a valid ordinal,
        // since a larger one throws ArrayIndexOutOfBoundsException.
        presenter.showSection(Section.values()[intent.getIntExtra("bundle_settings", 0)]);
        // Redraws every row from the adapter's current items once the presenter has handled the
        // section.
        settingsAdapter.notifyDataSetChanged();
    }

    public final void showTitle(int title) {
        // title is a string resource id, not text.
        titleView.setText(title);
    }

    @Override
    public final void onItemClick(ResourceItem item) {
        // Rows are told apart by their title resource; a title that matches no branch does
        // nothing.
        int title = item.titleRes;
        if (title == R.string.delete_account) {
            startActivity(new Intent(this, AccountDeleteActivity.class));
        } else if (title == R.string.settings_blocked_contacts) {
            // Opens the blocked contacts, or says there are none.
            presenter.loadSettings();
        } else if (title == R.string.settings_licenses) {
            startActivity(new Intent(this, LicensesActivity.class));
        } else if (title == R.string.settings_help_faq) {
            openPage(R.string.settings_help_faq_url);
        } else if (title == R.string.settings_help_contact) {
            openPage(R.string.settings_help_contact_url);
        } else if (title == R.string.settings_privacy) {
            openPage(R.string.privacy_policy_url);
        } else if (title == R.string.eula) {
            openPage(R.string.eula_reminder_url);
        } else if (title == R.string.settings_about) {
            openPage(R.string.settings_about_url);
        }
    }

    public final void openPage(int url) {
        // url is a string resource id; its text is handed to the web view screen under the key
        // "extra_bundle_key_url".
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("extra_bundle_key_url", getString(url));
        startActivity(intent);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onStop() {
        // The dialog is closed whenever the screen stops, so it is not left showing when the user
        // comes back.
        if (dialog != null) dialog.dismiss();
        super.onStop();
    }
}

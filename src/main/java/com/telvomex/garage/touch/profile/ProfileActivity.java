/*
 * Shows the signed-in user's profile header and a menu list, and turns menu taps into navigation.
 * The presenter runs between onStart and onStop and pushes menu rows in through setMenuItems. A
 * tap on a row is routed by the row's title resource to another screen, a settings section or the
 * presenter. The log-out row asks for confirmation first.
 */
package com.telvomex.garage.touch.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.renameuser.RenameUserActivity;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.sharenian.ShareNianActivity;

import unnamed.ActivityProfileBinding;
import unnamed.DispatchingCallback2;
import unnamed.NetworkAwareActivity;
import unnamed.ProfileHost;
import unnamed.ProfileScreenPresenter;
import unnamed.ResourceItem;
import unnamed.Section;

/**
 * The user's profile: avatar, name and phone at the top, and a menu (premium, share, devices,
 * settings sections, log out) below. The presenter fills both while the screen is started.
 */
public class ProfileActivity extends NetworkAwareActivity
        implements ProfileHost, SettingsListAdapter.ItemClickListener {
    /**
     * Must be set before onCreate, which hands it to the header binding.
     */
    public Picasso imageLoader;
    public ProfileScreenPresenter presenter;
    /** The presenter again, under the name the log-out dialog's callback reads. */
    public ProfileScreenPresenter viewModel;
    /**
     * Null until onCreate inflates it, so the presenter must not call back before then.
     */
    public ActivityProfileBinding binding;
    public SettingsListAdapter adapter;
    /**
     * The log-out confirmation; kept so onStop can dismiss it.
     */
    public MaterialDialog dialog;

    /** Avatar opens the profile photo screen, the name opens renaming. */
    public final View.OnClickListener listener = view -> {
        // Any view other than the avatar opens renaming, so this listener should only be attached
        // to the avatar and the name.
        if (view.getId() == R.id.profile_avatar) {
            presenter.openProfilePhoto(binding.content.avatar);
        } else {
            startActivity(new Intent(this, RenameUserActivity.class));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is null until this assignment, which needs presenter to be set already.
        viewModel = presenter;
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The loader must be on the header binding before the presenter fills it in onStart.
        binding.content.imageLoader = imageLoader;

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        adapter = new SettingsListAdapter(this, this);
        binding.profileRecycler.setAdapter(adapter);
        binding.profileRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with release in onStop, so the presenter only updates the screen while it is
        // visible.
        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.release();
        // A dialog left open would still be showing when the screen returns.
        if (dialog != null) dialog.dismiss();
        super.onStop();
    }

    public final void setMenuItems(ImmutableList<ResourceItem> items) {
        // The whole list is replaced, and notifyDataSetChanged redraws every row.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(ResourceItem item) {
        // Routing goes by titleRes, so a row with the settings_help title opens Section.HELP, and
        // a title that matches no branch does nothing.
        int title = item.titleRes;
        if (title == R.string.settings_premium || title == R.string.settings_unlimited_user) {
            // The premium screen finishes with RESULT_OK after a completed purchase.
            startActivityForResult(new Intent(this, PremiumFeatureActivity.class), PremiumFeatureActivity.REQUEST_CODE);
        } else if (title == R.string.share_nian) {
            startActivity(new Intent(this, ShareNianActivity.class));
        } else if (title == R.string.settings_devices) {
            presenter.openDevices();
        } else if (title == R.string.settings_account) {
            openSection(Section.ACCOUNT);
        } else if (title == R.string.settings_privacy_security) {
            openSection(Section.PRIVACY_SECURITY);
        } else if (title == R.string.settings_help) {
            openSection(Section.HELP);
        } else if (title == R.string.about) {
            openSection(Section.ABOUT);
        } else if (title == R.string.settings_logout) {
            // Confirmed logout goes to viewModel.onDialogConfirmed.
            dialog = new MaterialDialog.Builder(this)
                    .content(R.string.logout_confirm)
                    .positiveText(R.string.settings_logout)
                    .negativeText(R.string.action_cancel)
                    .onPositive(new DispatchingCallback2(this, 0))
                    .show();
        }
    }

    public final void openSection(Section section) {
        Intent intent = new Intent(this, BaseSettingsActivity.class);
        // Only the ordinal travels, so reordering the Section constants changes which section the
        // settings screen opens.
        intent.putExtra("bundle_settings", section.ordinal());
        startActivity(intent);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up acts as Back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}

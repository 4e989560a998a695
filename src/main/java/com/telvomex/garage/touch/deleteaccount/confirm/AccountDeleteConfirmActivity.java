/*
 * Final confirmation screen for account deletion. Its button starts the deletion through the
 * presenter and shows a dark overlay while the deletion runs. On success, the screen opens the
 * welcome screen and finishes this activity together with those below it that share its affinity.
 * The subscription is kept in deletion so that onDestroy can dispose it. The Up button opens
 * settings rather than going back.
 */
package com.telvomex.garage.touch.deleteaccount.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.profile.settings.BaseSettingsActivity;
import com.telvomex.garage.touch.signup.WelcomeVideoActivity;

import androidx.viewbinding.ViewBindings;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.AccountDeleteConfirmBinding;
import unnamed.AccountDeleteConfirmPresenter;
import unnamed.AccountDeleteConfirmView;
import unnamed.DeferredAction;
import unnamed.ErrorDialogHolder;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

public class AccountDeleteConfirmActivity extends NetworkAwareActivity
    implements AccountDeleteConfirmView {

  public AccountDeleteConfirmPresenter presenter;
  public AccountDeleteConfirmBinding binding;
  /**
   * Null until the first tap, and replaced by each later call to deleteAccount.
   */
  public Disposable deletion;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Insets are applied here before the content view is set.
    WindowInsetsHelper.applyWindowInsets(this);
    View root = getLayoutInflater().inflate(R.layout.activity_account_deleted, null, false);

    // Every required view is looked up in turn; the first missing one is reported below.
    int missingId = R.id.continue_account_delete;
    if (ViewBindings.findChildViewById(root, R.id.continue_account_delete) != null) {
      missingId = R.id.continue_account_delete_body;
      if (ViewBindings.findChildViewById(root, R.id.continue_account_delete_body) != null) {
        missingId = R.id.dark_overlay;
        ConstraintLayout darkOverlay =
            (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.dark_overlay);
        if (darkOverlay != null) {
          missingId = R.id.deleting_account_spinner;
          if (ViewBindings.findChildViewById(root, R.id.deleting_account_spinner) != null) {
            missingId = R.id.loading_text_indicator;
            if (ViewBindings.findChildViewById(root, R.id.loading_text_indicator) != null) {
              missingId = R.id.toolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
              if (toolbar != null) {
                missingId = R.id.toolbar_title;
                if (ViewBindings.findChildViewById(root, R.id.toolbar_title) != null) {
                  missingId = R.id.verify_button;
                  Button verifyButton = (Button) ViewBindings.findChildViewById(root, R.id.verify_button);
                  if (verifyButton != null) {
                    missingId = R.id.warning_image;
                    if (ViewBindings.findChildViewById(root, R.id.warning_image) != null) {
                      // The root is cast to ConstraintLayout, so the layout's root element must be
                      // one, or this throws ClassCastException.
                      ConstraintLayout layout = (ConstraintLayout) root;
                      binding = new AccountDeleteConfirmBinding(layout, darkOverlay, toolbar,
                          verifyButton);
                      setContentView(layout);

                      setSupportActionBar(binding.toolbar);

                      if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                      }

                      binding.verifyButton.setOnClickListener(view -> deleteAccount());
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, and missingId then names the first view that was
    // not found.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Deletes the account behind the dark overlay, which also keeps the button from a second tap. Done, it goes to the welcome screen and closes
   * the task's screens; failed, it shows the error in a dialog that closes this screen.
   */
  public final void deleteAccount() {
    binding.darkOverlay.setVisibility(View.VISIBLE);
    // observeOn moves both callbacks to the main thread so they may touch views. The thread the
    // deletion itself runs on is chosen by the presenter's stream.
    deletion = presenter.deleteAccount()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
          binding.darkOverlay.setVisibility(View.GONE);
          startActivity(new Intent(this, WelcomeVideoActivity.class));
          finishAffinity();
        }, error -> {
          binding.darkOverlay.setVisibility(View.GONE);
          // The overlay is hidden before the error is handed on, so the dialog is not covered.
          new DeferredAction(new ErrorDialogHolder(presenter), error, 1).run();
        });
  }

  @Override public void onDestroy() {
    // Disposing drops any pending result, so neither callback runs after destruction. The check
    // covers a screen closed before any tap.
    if (deletion != null) deletion.dispose();
    super.onDestroy();
  }

  public final void openSettings() {
    Intent intent = new Intent(this, BaseSettingsActivity.class);
    // With CLEAR_TOP, if the settings activity is already in the task, the activities above it,
    // this one included, are closed instead of a new copy being stacked on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("bundle_settings", 0);
    startActivity(intent);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up opens settings instead of popping back to the previous screen.
        openSettings();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}

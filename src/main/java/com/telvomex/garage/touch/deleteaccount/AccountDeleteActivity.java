/*
 * Screen where the user enters a country code and a phone number to start account deletion.
 * onCreate binds the layout and wires the inputs. Each text change asks the presenter whether the
 * pair is valid and enables or disables the verify button to match. The button, or the keyboard's
 * Done action, sends both fields to presenter.verifyNumber. onStart builds the country picker flow
 * before calling presenter.showSimCountry, so presenter must be non-null by then, and by the first
 * text change.
 */
package com.telvomex.garage.touch.deleteaccount;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telvomex.garage.nian.R;

import unnamed.AccountDeleteBinding;
import unnamed.AccountDeletePresenter;
import unnamed.AccountDeleteView;
import unnamed.DeletionFlow;
import unnamed.NetworkAwareActivity;
import unnamed.SimpleTextWatcher;
import unnamed.WindowInsetsHelper;

public class AccountDeleteActivity extends NetworkAwareActivity implements AccountDeleteView {
  public AccountDeleteBinding binding;

  public AccountDeletePresenter presenter;
  /**
   * Built anew in each onStart. The country fields' click listeners call it, so it stays null
   * until the first onStart.
   */
  public DeletionFlow deletionFlow;

  /**
   * Both input fields share one watcher, so a change to either field re-checks the pair.
   */
  public final DeleteTextWatcher textWatcher = new DeleteTextWatcher();

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with no parent. It becomes the content view only once every required view below is
    // found.
    View root = getLayoutInflater().inflate(R.layout.activity_account_deletion, null, false);

    // Every required view is looked up in turn; the first missing one is reported below.
    int missingId = R.id.account_deletion_info_1;
    if (ViewBindings.findChildViewById(root, R.id.account_deletion_info_1) != null) {
      missingId = R.id.account_deletion_info_2;
      if (ViewBindings.findChildViewById(root, R.id.account_deletion_info_2) != null) {
        missingId = R.id.account_deletion_info_3;
        if (ViewBindings.findChildViewById(root, R.id.account_deletion_info_3) != null) {
          missingId = R.id.barrier_bullets;
          if (ViewBindings.findChildViewById(root, R.id.barrier_bullets) != null) {
            missingId = R.id.country_code_edit;
            TextView countryCodeEdit =
                (TextView) ViewBindings.findChildViewById(root, R.id.country_code_edit);
            if (countryCodeEdit != null) {
              missingId = R.id.country_picker_text;
              TextView countryPickerText =
                  (TextView) ViewBindings.findChildViewById(root, R.id.country_picker_text);
              if (countryPickerText != null) {
                missingId = R.id.delete_divider;
                if (ViewBindings.findChildViewById(root, R.id.delete_divider) != null) {
                  missingId = R.id.number_confirm_text;
                  if (ViewBindings.findChildViewById(root, R.id.number_confirm_text) != null) {
                    missingId = R.id.number_edit;
                    EditText numberEdit =
                        (EditText) ViewBindings.findChildViewById(root, R.id.number_edit);
                    if (numberEdit != null) {
                      missingId = R.id.textView;
                      if (ViewBindings.findChildViewById(root, R.id.textView) != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                        if (toolbar != null) {
                          missingId = R.id.toolbar_title;
                          if (ViewBindings.findChildViewById(root, R.id.toolbar_title) != null) {
                            missingId = R.id.verify_button;
                            Button verifyButton =
                                (Button) ViewBindings.findChildViewById(root, R.id.verify_button);
                            if (verifyButton != null) {
                              missingId = R.id.warning_image;
                              if (ViewBindings.findChildViewById(root, R.id.warning_image) != null) {
                                // The root is cast to ConstraintLayout, so the layout's root
                                // element must be one, or this throws ClassCastException.
                                ConstraintLayout layout = (ConstraintLayout) root;
                                binding = new AccountDeleteBinding(layout, countryCodeEdit,
                                    countryPickerText, numberEdit, toolbar, verifyButton);
                                setContentView(layout);
                                // Runs after setContentView, once the layout is attached to the
                                // window.
                                WindowInsetsHelper.applyWindowInsets(this);

                                setSupportActionBar(binding.toolbar);

                                if (getSupportActionBar() != null) {
                                  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                  // The action bar title is hidden; the layout has its own
                                  // required toolbar_title view.
                                  getSupportActionBar().setDisplayShowTitleEnabled(false);
                                }

                                binding.verifyButton.setOnClickListener(view -> submitDeletion());

                                binding.countryCodeEdit.addTextChangedListener(textWatcher);
                                binding.numberEdit.addTextChangedListener(textWatcher);
                                // Done on the keyboard submits like the verify button.
                                binding.numberEdit.setOnEditorActionListener((view, actionId, event) -> {
                                  // Other IME actions return false, so their default handling
                                  // still runs.
                                  if (actionId != EditorInfo.IME_ACTION_DONE) return false;
                                  submitDeletion();
                                  return true;
                                });

                                // The country name and its code both open the country picker.
                                binding.countryPickerText.setOnClickListener(view -> deletionFlow.show());
                                binding.countryCodeEdit.setOnClickListener(view -> deletionFlow.show());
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
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, and missingId then holds that view's id. For
    // example, if number_edit is absent, the message ends with its resource name.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void onStart() {
    DeletionFlow.Builder builder = new DeletionFlow.Builder();
    // The activity is the host of the picker flow it builds.
    builder.host = this;
    deletionFlow = new DeletionFlow(builder);

    // Called before super.onStart(), with deletionFlow already set.
    presenter.showSimCountry();
    super.onStart();
  }

  /**
   * Sends the raw text of both fields, untrimmed; the presenter decides what happens with them.
   */
  public final void submitDeletion() {
    String countryCode = binding.countryCodeEdit.getText().toString();
    String number = binding.numberEdit.getText().toString();
    presenter.verifyNumber(countryCode, number);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up behaves like the system back action here.
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public final class DeleteTextWatcher extends SimpleTextWatcher {
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      String countryCode = binding.countryCodeEdit.getText().toString();
      String number = binding.numberEdit.getText().toString();
      // Runs on every keystroke in either field. The button is enabled only while the presenter
      // accepts the current pair.
      boolean isEnabled = presenter.isValidNumber(countryCode, number);
      binding.verifyButton.setEnabled(isEnabled);
    }
  }
}

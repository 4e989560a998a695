/*
 * Takes the user's screen name, keeps Next enabled only while the trimmed text is non-empty, and
 * sends the name through UserProfileService.updateScreenName. The name is written to the
 * conversation store only after the backend accepts it; then the contacts step opens and this
 * screen closes. On failure the button comes back and a snackbar shows.
 */
package com.telvomex.garage.touch.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.remote.UserProfileService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;
import unnamed.ConversationStore;
import unnamed.NetworkAwareActivity;
import unnamed.SimpleTextWatcher;
import unnamed.WindowInsetsHelper;

/** Sign-up screen name: sent to the backend and kept in the session, then the contacts step. */
public class NameActivity extends NetworkAwareActivity {
    public ConversationStore conversationStore;
    public UserProfileService userProfileService;
    public EditText nameInput;
    public Button nextButton;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        WindowInsetsHelper.apply(this);
        nameInput = findViewById(R.id.name_input);
        nextButton = findViewById(R.id.next_button);
        nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // "  " trims to length 0 and disables the button; " Bo " trims to length 2 and
                // enables it.
                nextButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        nextButton.setOnClickListener(view -> saveName());
    }

    @Override
    public void onDestroy() {
        // Disposing the composite cancels a pending update, so its callbacks cannot start the next
        // screen after this one is gone.
        disposables.dispose();
        super.onDestroy();
    }

    public final void saveName() {
        String name = nameInput.getText().toString().trim();
        // Disabled while the request runs so repeated taps cannot send the name twice.
        nextButton.setEnabled(false);
        disposables.add(userProfileService.updateScreenName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    conversationStore.setName(name);
                    startActivity(new Intent(this, SyncContactsActivity.class));
                    // finish removes this screen, so Back from the contacts step does not return
                    // to it.
                    finish();
                }, error -> {
                    Timber.e(error);
                    nextButton.setEnabled(true);
                    Snackbar.make(nameInput, R.string.generic_error, Snackbar.LENGTH_LONG).show();
                }));
    }
}

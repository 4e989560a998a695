/*
 * Shows the current name in an editor and sends a trimmed, non-empty new name through
 * presenter.rename, from either the Save button or the keyboard's Done action. The disposable
 * field doubles as an in-flight flag: it is set while the request runs, cleared on error so the
 * user can retry, and disposed when the screen is destroyed.
 */
package com.telvomex.garage.touch.profile.renameuser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.telvomex.garage.nian.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;
import unnamed.LocalStore;
import unnamed.NetworkAwareActivity;
import unnamed.ServiceBundle;

/** Lets the user change the name friends see. Saving sends it to the backend, then closes. */
public class RenameUserActivity extends NetworkAwareActivity implements LocalStore {
    public ServiceBundle presenter;
    public EditText nameEdit;
    public Button saveButton;
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_user);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.name_hint);

        nameEdit = findViewById(R.id.rename_user_edit);
        saveButton = findViewById(R.id.rename_user_save);
        nameEdit.setText(presenter.currentName());
        saveButton.setOnClickListener(view -> save());
        nameEdit.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false so the keyboard's default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            save();
            return true;
        });
    }

    /** An empty name, or a save already under way, does nothing. */
    public final void save() {
        // Surrounding spaces are dropped, so "  Ana " is saved as "Ana" and a name of only spaces
        // counts as empty.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || disposable != null) return;
        saveButton.setEnabled(false);
        // The request runs on the io scheduler and its result is handled on the main thread;
        // success closes the screen.
        disposable = presenter.rename(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finish, error -> {
                    Timber.e(error);
                    disposable = null;
                    saveButton.setEnabled(true);
                    Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    @Override
    public void onDestroy() {
        // Disposing drops a pending result, so neither finish nor the toast runs after the screen
        // is gone.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves like Back; true marks it handled.
        onBackPressed();
        return true;
    }
}

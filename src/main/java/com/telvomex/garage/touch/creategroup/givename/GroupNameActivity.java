/*
 * Screen where the user names a new group and sees the friends already chosen for it. The view
 * model reloads the selection on each resume and pushes it back through showSelectedFriends;
 * onPause disposes that load. Every keystroke in the name field is written to shared preferences
 * under GROUP_NAME, and the saved name is restored on resume. The Next button in the options menu
 * is enabled and recoloured by updateNextButton only when at least two friends are selected and
 * the name is non-empty.
 */
package com.telvomex.garage.touch.creategroup.givename;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.creategroup.widget.AutofitGridRecyclerView;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.google.common.collect.ImmutableList;

import unnamed.ActivityGroupNameBinding;
import unnamed.Contact;
import unnamed.ClickRouter;
import unnamed.GroupNameView;
import unnamed.GroupNameViewModel;
import unnamed.NetworkAwareActivity;
import unnamed.SelectedFriendsAdapter;
import unnamed.SimpleTextWatcher;
import unnamed.SwitchDelegate;
import unnamed.WindowInsetsHelper;

public class GroupNameActivity extends NetworkAwareActivity implements GroupNameView {
    /**
     * Also used as the span flags value 0 in updateNextButton.
     */
    public static final int defaultResult = 0;

    public final GroupNameActivity.NameTextWatcher nameWatcher = new GroupNameActivity.NameTextWatcher();
    /**
     * Set only by the name watcher, including when onResume restores the saved name.
     */
    public boolean hasName;
    /**
     * Set from the contact list passed to showSelectedFriends.
     */
    public int selectedCount;
    public SelectedFriendsAdapter adapter;
    public ActivityGroupNameBinding binding;
    public TextView nextButton;
    public GroupNameViewModel viewModel;

    /**
     * Up button handler
     */
    @Override
    public final boolean onSupportNavigateUp() {
        Intent upIntent = new Intent(this, FriendActivity.class);
        // A fresh back stack ending at FriendActivity is built when the system says so or when
        // this screen is the task root, so Up never leaves the task empty.
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntent(upIntent);
            builder.startActivities();
        } else {
            NavUtils.navigateUpTo(this, upIntent);
        }
        return true;
    }

    /**
     * The button comes from the menu's action view, so this does nothing until onCreateOptionsMenu
     * has run.
     */
    public final void updateNextButton() {
        if (this.nextButton == null) {
            return;
        }

        // Both conditions are needed: one friend with a name, or five friends with an empty name,
        // both leave Next disabled.
        boolean enable = selectedCount >= 2 && hasName;
        CharSequence nextText = this.getString(R.string.menu_button_next);

        SpannableString nextTextString = new SpannableString(nextText);
        ForegroundColorSpan colorSpan;

        if (enable) {
            int colorId = ContextCompat.getColor(this, R.color.color_accent);

            colorSpan = new ForegroundColorSpan(colorId);
        } else {
            int colorId = ContextCompat.getColor(this, R.color.md_grey_500);

            colorSpan = new ForegroundColorSpan(colorId);
        }

        nextTextString.setSpan(colorSpan, 0, nextTextString.length(), defaultResult);

        this.nextButton.setEnabled(enable);
        this.nextButton.setText(nextTextString);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsHelper.apply(this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_group_name, null, false);
        // The variable i tracks the id being looked up, so the exception names the first missing
        // view; the app bar is checked but not passed to the binding.
        int i = R.id.app_bar;

        if ((AppBarLayout) ViewBindings.findChildViewById(rootView, i) == null ||
           (TextView) ViewBindings.findChildViewById(rootView, (i = R.id.character_count)) == null ||
           (EditText) ViewBindings.findChildViewById(rootView, (i = R.id.group_name)) == null  ||
           (NoInternetConnectedView) ViewBindings.findChildViewById(rootView, (i = R.id.no_internet_connection_view)) == null  ||
           (AutofitGridRecyclerView) ViewBindings.findChildViewById(rootView, (i = R.id.selected_friends)) == null  ||
           (Toolbar) ViewBindings.findChildViewById(rootView, (i = R.id.toolbar)) == null) {

           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
        } else {
            binding = new ActivityGroupNameBinding((RelativeLayout) rootView,
                                       (TextView) ViewBindings.findChildViewById(rootView, (i = R.id.character_count)),
                                       (EditText) ViewBindings.findChildViewById(rootView, (i = R.id.group_name)),
                                       (NoInternetConnectedView) ViewBindings.findChildViewById(rootView, (i = R.id.no_internet_connection_view)),
                                       (AutofitGridRecyclerView) ViewBindings.findChildViewById(rootView, (i = R.id.selected_friends)),
                                       (Toolbar) ViewBindings.findChildViewById(rootView, (i = R.id.toolbar)));

            setContentView((RelativeLayout) rootView);
            setSupportActionBar(binding.toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            binding.selectedFriends.setHasFixedSize(true);
            // The adapter field is not created in this class and must already be set when onCreate
            // runs.
            binding.selectedFriends.setAdapter(adapter);

            SelectedFriendsAdapter adapter = this.adapter;
            // The remove callback is set on the adapter after it is attached to the list.
            adapter.updateCallback = new SwitchDelegate(this, 3);

            // The watcher is attached after the binding exists because its callback reads
            // binding.groupName and binding.characterCount.
            binding.groupName.addTextChangedListener(nameWatcher);
            noInternetView = binding.noInternetConnectionView;

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        GroupNameViewModel viewModel = this.viewModel;
        // The chosen numbers are reloaded from storage on every resume, then their contacts are
        // shown; onPause disposes the load.
        viewModel.load();

        GroupNameView groupNameView = viewModel.view;
        // Reads the same GROUP_NAME key the watcher writes, defaulting to an empty string.
        String savedName = viewModel.storage.sharedPreferences.getString("GROUP_NAME", "");

        GroupNameActivity activity = (GroupNameActivity) groupNameView;

        if (!TextUtils.isEmpty(savedName)) {
            // setText fires the watcher, which sets hasName, writes the same name back and updates
            // the counter; the selection puts the cursor after the last character.
            activity.binding.groupName.setText(savedName);
            activity.binding.groupName.setSelection(savedName.length());
        }

        this.binding.groupName.requestFocus();
    }

    @Override
    public final void showSelectedFriends(ImmutableList<Contact> contacts) {
        adapter.items = contacts;
        adapter.notifyDataSetChanged();
        // The count covers every contact passed in; an empty list gives 0 and keeps Next disabled.
        selectedCount = contacts.size();
        updateNextButton();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_create_group, menu);
        MenuItem menuItem = menu.findItem(R.id.button_next_menu_item);

        View actionView = menuItem.getActionView();
        // Kept as a field so later text or selection changes can restyle the button.
        nextButton = actionView
                .findViewById(R.id.button_next);

        nextButton.setOnClickListener(new ClickRouter(this, 4));

        // Runs here as well because showSelectedFriends may already have run while nextButton was
        // still null.
        updateNextButton();

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the view model's subscriptions so a load still running cannot call back into a
        // paused screen.
        viewModel.disposables.clear();
    }

    private final class NameTextWatcher extends SimpleTextWatcher {
        NameTextWatcher() {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            String name;

            // Null or empty text is stored as an empty string, so the saved name never holds null.
            if (TextUtils.isEmpty(s)) {
                name = "";
            } else {
                name = String.valueOf(s);
            }

            hasName = !TextUtils.isEmpty(name);

            // apply() writes the preference asynchronously, so typing does not block on disk.
            viewModel.storage.sharedPreferences.edit().putString("GROUP_NAME", name).apply();
            updateNextButton();

            GroupNameActivity activity = GroupNameActivity.this;

            Editable editable = activity.binding.groupName.getText();
            // The length is read from the field itself rather than from s.
            int length = editable.toString().length();

            TextView textView = activity.binding.characterCount;
            // Shows characters left out of 24, e.g. "Team" gives 20; the layout caps the field at 24.
            textView.setText(String.valueOf(length > 0 ? 24 - length : 24));
        }
    }
}

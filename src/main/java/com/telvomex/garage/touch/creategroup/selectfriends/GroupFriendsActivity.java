/*
 * Lets the user pick group members from a vertical list of all contacts, with the people already
 * chosen shown in a horizontal strip. The presenter fills both lists through setFriends and
 * setSelectedFriends and turns the Next menu action on or off through updateNextButton. Taps in
 * either list go to the presenter, and search queries go to a listener bound to this activity. The
 * presenter is initialized before the layout is inflated and is resumed and paused along with the
 * activity.
 */
package com.telvomex.garage.touch.creategroup.selectfriends;

import dagger.android.AndroidInjection;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvomex.garage.nian.R;

import unnamed.ActivitySelectMemberBinding;
import com.google.common.collect.ImmutableList;

import unnamed.AddFriendClickListener;
import unnamed.Contact;
import unnamed.CallbackAdapter;
import unnamed.FriendsAdapter;
import unnamed.GroupFriendsPresenter;
import unnamed.GroupFriendsView;
import unnamed.ItemListAdapter;
import unnamed.NetworkAwareActivity;
import unnamed.ProcessingFunction;
import unnamed.SearchQueryListener;
import androidx.core.content.ContextCompat;

public class GroupFriendsActivity extends NetworkAwareActivity implements GroupFriendsView {

    public GroupFriendsPresenter presenter;

    public FriendsAdapter contactAdapter;

    public ItemListAdapter selectedAdapter;

    public ActivitySelectMemberBinding binding;
    public TextView nextButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        presenter.init();

        binding = ActivitySelectMemberBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.contactsRecycler.setAdapter(contactAdapter);
        binding.contactsRecycler.setHasFixedSize(true);
        binding.contactsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Taps on a contact row are routed to the presenter.
        contactAdapter.itemListener = new ProcessingFunction(presenter, 2);

        binding.selectedRecycler.setAdapter(selectedAdapter);
        binding.selectedRecycler.setHasFixedSize(true);
        binding.selectedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Taps on a chip in the selected strip are routed to the presenter through a separate
        // adapter.
        selectedAdapter.itemListener = new CallbackAdapter(presenter, 4);

        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        noInternetView = binding.noInternetView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.resume();
        binding.selectedRecycler.requestFocus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_create_group, menu);
        MenuItem item = menu.findItem(R.id.button_next_menu_item);
        // nextButton exists only once the menu has been inflated, and it starts disabled until the
        // presenter enables it.
        nextButton = (TextView) item.getActionView().findViewById(R.id.button_next);
        nextButton.setOnClickListener(new AddFriendClickListener(this, 6));
        updateNextButton(false);
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up just finishes, returning to whichever screen started this one.
        finish();
        return true;
    }
    
    @Override
    public final void setFriends(ImmutableList<Contact> contacts) {
        contactAdapter.setItems(contacts);
    }

    @Override
    public final void setSelectedFriends(ImmutableList<Contact> contacts) {
        // The list is replaced and a full refresh is requested, whereas setFriends goes through
        // the adapter's own setItems.
        selectedAdapter.items = contacts;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public final void updateNextButton(boolean enabled) {
        // Calls made before onCreateOptionsMenu are dropped; the button is set to disabled when
        // the menu is created.
        if (nextButton == null) {
            return;
        }
        nextButton.setEnabled(enabled);
        // The label is recoloured with a span over its full length: accent colour when enabled and
        // grey 500 when disabled, so the state also shows in the text colour.
        String label = getString(R.string.menu_button_next);
        SpannableString spannable = new SpannableString(label);
        if (enabled) {
            int color = ContextCompat.getColor(this, R.color.color_accent);
            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);
        } else {
            int color = ContextCompat.getColor(this, R.color.md_grey_500);
            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);
        }
        nextButton.setText(spannable);
    }
}

/*
 * Lets the user pick contacts to add to a group: the full contact list scrolls vertically, chosen
 * contacts sit in a horizontal strip, and a search box reports queries through
 * SearchQueryListener. The presenter is initialised in onCreate, started and stopped with onResume
 * and onPause, and pushes lists back through setFriends and setSelectedFriends. Both of those call
 * invalidateOptionsMenu, so onPrepareOptionsMenu recolours the Next item from the selected count.
 * Next opens InviteMemberVideoActivity with groupId under request code 100, and an OK result from
 * it closes this screen as well.
 */
package com.telvomex.garage.touch.card.addmember;

import com.google.common.collect.ImmutableList;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.welcomevideo.InviteMemberVideoActivity;

import javax.inject.Inject;

import unnamed.ActivitySelectMemberBinding;
import unnamed.Contact;
import unnamed.FriendsAdapter;
import unnamed.GotItClickListener;
import unnamed.GotItDialog;
import unnamed.GotItDialogFactory;
import unnamed.ItemListAdapter;
import unnamed.MultiplexedCallback;
import unnamed.NetworkAwareActivity;
import unnamed.ProcessingFunction;
import unnamed.SearchQueryListener;
import unnamed.SelectMemberPresenter;
import unnamed.SelectMemberView;
import unnamed.WindowInsetsHelper;

public class SelectMemberActivity extends NetworkAwareActivity implements SelectMemberView {
    @Inject
    public FriendsAdapter contactAdapter;

    @Inject
    public ItemListAdapter selectedAdapter;

    @Inject
    public SelectMemberPresenter presenter;

    public GotItDialog gotItDialog;

    public ActivitySelectMemberBinding binding;
    public String groupId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowInsetsHelper.apply(this);

        presenter.init();

        binding = ActivitySelectMemberBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setTitle(R.string.add_group_member);
        binding.contactsRecycler.setAdapter(contactAdapter);
        binding.contactsRecycler.setHasFixedSize(true);
        binding.contactsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Taps in both lists are routed to the presenter: the contact list through
        // ProcessingFunction, the selected strip through MultiplexedCallback below.
        contactAdapter.itemListener = new ProcessingFunction( presenter, 1 );
        binding.selectedRecycler.setAdapter(selectedAdapter);
        binding.selectedRecycler.setHasFixedSize(true);
        binding.selectedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter.itemListener = new MultiplexedCallback( presenter, 1 );
        // Forces the menu to be prepared again so Next gets its colour for the selection as it
        // stands now.
        invalidateOptionsMenu();

        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        noInternetView = binding.noInternetView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Next does nothing while the selection is empty; with zero selected contacts the tap
        // falls through to super, and onPrepareOptionsMenu has also drawn the item in the inactive
        // colour.
        if (item.getItemId() == R.id.item_next && selectedAdapter.getItemCount() > 0) {
            Intent intent = new Intent(this, InviteMemberVideoActivity.class);
            intent.putExtra("conversation_id", groupId);
            // Request code 100 is matched in onActivityResult to close this screen after the
            // invite flow succeeds.
            startActivityForResult(intent, 100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void setFriends(ImmutableList<Contact> contacts) {
        contactAdapter.setItems(contacts);
        invalidateOptionsMenu();
    }

    @Override
    public final void setSelectedFriends(ImmutableList<Contact> contacts) {
        selectedAdapter.items = contacts;
        selectedAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public final void showGotItDialog() {
        // Skips creating a second dialog while one is still showing, and shows none at all until
        // groupId has been set.
        if (gotItDialog == null || !gotItDialog.isShowing()) {
            if (groupId != null) {
                gotItDialog = GotItDialogFactory.create(this);
                View bt = gotItDialog.findViewById(R.id.got_it_button);
                bt.setOnClickListener(new GotItClickListener( this, 0 ));
                gotItDialog.show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful invite closes this screen; a cancelled one returns the user to the
        // selection.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_add_member_group, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Reaches into the toolbar for the rendered Next view; if it isn't laid out yet or isn't
        // an ActionMenuItemView, the colour is left unchanged and the menu still shows.
        View next = findViewById(R.id.item_next);
        if (next instanceof ActionMenuItemView) {
            ActionMenuItemView v = (ActionMenuItemView) next;

            if (selectedAdapter != null && selectedAdapter.getItemCount() > 0) {
                v.setTextColor(getResources().getColor(R.color.md_pink_400));
            } else {
                v.setTextColor(getResources().getColor(R.color.icon_light_inactive));
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
        binding.selectedRecycler.requestFocus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public final void onDestroy() {
        // Dismissing before the activity goes away keeps the dialog's window from outliving it.
        if (gotItDialog != null) {
            gotItDialog.dismiss();
        }
        super.onDestroy();
    }
}

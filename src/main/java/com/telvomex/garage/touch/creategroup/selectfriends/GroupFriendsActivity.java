package com.telvomex.garage.touch.creategroup.selectfriends;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvomex.garage.nian.R;

import unnamed.ActivitySelectMemberBinding;
import unnamed.AddFriendClickListener;
import unnamed.CallbackAdapter;
import unnamed.FriendsAdapter;
import unnamed.GroupFriendsPresenter;
import unnamed.GroupFriendsView;
import unnamed.ItemListAdapter;
import unnamed.NetworkAwareActivity;
import unnamed.ProcessingFunction;
import unnamed.SearchQueryListener;
import unnamed.d70;
import unnamed.y83;

public class GroupFriendsActivity extends NetworkAwareActivity implements GroupFriendsView {

    public GroupFriendsPresenter presenter;

    public FriendsAdapter friendsAdapter;

    public ItemListAdapter selectedAdapter;

    public ActivitySelectMemberBinding binding;
    public TextView nextButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y83.w(this);
        // The presenter is initialised before the views and adapters are bound.
        presenter.init();

        binding = ActivitySelectMemberBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        N(binding.toolbar);
        if (K() != null) {
            K().m(true);
        }

        binding.friendList.setAdapter(friendsAdapter);
        binding.friendList.setHasFixedSize(true);
        binding.friendList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Taps in the friend list and in the selected list both go to the presenter, each through
        // its own callback.
        friendsAdapter.clickListener = new ProcessingFunction(presenter, 2);

        binding.selectedList.setAdapter(selectedAdapter);
        binding.selectedList.setHasFixedSize(true);
        // Selected members are shown in a horizontal list above the vertical friend list.
        binding.selectedList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        selectedAdapter.clickListener = new CallbackAdapter(presenter, 4);

        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        noInternetView = binding.noInternetLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.resume();
        binding.selectedList.requestFocus();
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
        // The next button exists only after the menu is inflated; until then updateNextButton does
        // nothing.
        nextButton = (TextView) item.getActionView().findViewById(R.id.button_next);
        nextButton.setOnClickListener(new AddFriendClickListener(this, 6));
        // Starts disabled until the presenter enables it.
        updateNextButton(false);
        return true;
    }

    @Override
    public final boolean M() {
        finish();
        return true;
    }
    
    /**
     * The label colour comes from a span over the whole text, so it is set for both states;
     * enabled uses the accent colour and disabled uses grey 500.
     */
    public final void updateNextButton(boolean enabled) {
        if (nextButton == null) {
            return;
        }
        nextButton.setEnabled(enabled);
        String label = getString(R.string.menu_button_next);
        SpannableString spannable = new SpannableString(label);
        if (enabled) {
            Object lock = d70.a;
            int color = d70.c.a(this, R.color.color_accent);
            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);
        } else {
            Object lock = d70.a;
            int color = d70.c.a(this, R.color.md_grey_500);
            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);
        }
        nextButton.setText(spannable);
    }
}

/*
 * Shows the user's blocked contacts in a vertical list. onCreate inflates the layout, checks that
 * the recycler, toolbar and title views exist, and wires a BlockedFriendsAdapter into the
 * recycler. onResume starts loading blocked contacts through the presenter's repository off the
 * main thread and stores the subscription on the presenter, so onPause can dispose it.
 * showBlockedContacts swaps the adapter's rows when results arrive.
 */
package com.telvomex.garage.touch.blockedfriends;

import androidx.viewbinding.ViewBindings;
import com.squareup.picasso.Picasso;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityBlockedContactsBinding;
import unnamed.BlockedContactPresenter;
import unnamed.BlockedContactView;
import unnamed.BlockedFriendsAdapter;
import unnamed.FriendItem;
import unnamed.CallbackHub;
import unnamed.NetworkAwareActivity;
import unnamed.PresenterCallback;
import unnamed.WindowInsetsHelper;

public class BlockedContactActivity extends NetworkAwareActivity implements BlockedContactView {
    @Inject
    public BlockedContactPresenter presenter;

    public BlockedFriendsAdapter adapter;

    @Inject
    public Picasso imageLoader;

    public ActivityBlockedContactsBinding binding;

    /**
     * Built around this activity and handed to the adapter as its clickListener in onCreate,
     * before the adapter is attached to the recycler.
     */
    public CallbackHub clickListener = new CallbackHub(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowInsetsHelper.apply(this);

        // Inflated with no parent and without attaching, so the returned view is the layout's own
        // root, which setContentView attaches later.
        View view = getLayoutInflater().inflate(R.layout.activity_blocked_contacts, null, false);
        // id of the view currently looked up, reported when it is missing from the layout
        int id = R.id.blocked_recycler;
        // The lookups are nested so the first null falls through to the throw at the end;
        // toolbar_title is only checked for presence, since the binding keeps just the root,
        // recycler and toolbar.
        RecyclerView blockedRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.blocked_recycler);
        if (blockedRecycler != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.toolbar_title;
                if (ViewBindings.findChildViewById(view, R.id.toolbar_title) != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new ActivityBlockedContactsBinding(root, blockedRecycler, toolbar);
                    setContentView(root);

                    setSupportActionBar(binding.toolbar);

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                    }

                    adapter = new BlockedFriendsAdapter(this, imageLoader);
                    adapter.clickListener = clickListener;
                    binding.blockedRecycler.setAdapter(adapter);
                    // Fixed size tells RecyclerView that item changes never resize the list
                    // itself, so it can skip a full relayout.
                    binding.blockedRecycler.setHasFixedSize(true);
                    binding.blockedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    binding.blockedRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The load runs on the io scheduler and its result is delivered on the main thread, so the
        // PresenterCallback can update views.
        Single blockedContacts = presenter.repository.loadBlockedContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable observer = blockedContacts.subscribe(new PresenterCallback(presenter, 0));
        // Each resume overwrites this field with the new subscription; onPause disposes it, so a
        // result that arrives after the screen is paused is dropped.
        presenter.disposable = observer;
    }

    @Override
    public final void showBlockedContacts(List<FriendItem> items) {
        // Copying gives the adapter its own immutable snapshot, so later changes to the caller's
        // list don't reach the rows; Guava's copyOf throws on null elements.
        adapter.items = ImmutableList.copyOf(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels the load started in the matching onResume if it is still running.
        presenter.disposable.dispose();
    }
}

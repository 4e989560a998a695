package com.telvomex.garage.touch.blockedfriends;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import javax.inject.Inject;

import unnamed.ActivityBlockedContactsBinding;
import unnamed.AsyncValue;
import unnamed.BackgroundSchedulers;
import unnamed.BlockedContactPresenter;
import unnamed.BlockedContactView;
import unnamed.BlockedFriendsAdapter;
import unnamed.CallbackHub;
import unnamed.CallbackObserver;
import unnamed.ErrorHandler;
import unnamed.ImageLoader;
import unnamed.NetworkAwareActivity;
import unnamed.PresenterCallback;
import unnamed.UiSchedulers;
import unnamed.ViewFinder;
import unnamed.WindowInsetsHelper;

/**
 * Screen listing blocked contacts. The list is loaded again on every resume, and the subscription
 * is dropped on pause.
 */
public class BlockedContactActivity extends NetworkAwareActivity implements BlockedContactView {
    @Inject
    public BlockedContactPresenter presenter;

    public BlockedFriendsAdapter adapter;

    @Inject
    public ImageLoader imageLoader;

    public ActivityBlockedContactsBinding binding;

    public CallbackHub clickListener = new CallbackHub(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowInsetsHelper.apply(this);

        // Inflated without a parent so the root can go straight to setContentView. Each required
        // child is checked before the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_blocked_contacts, null, false);
        // id of the view currently looked up, reported when it is missing from the layout
        int id = R.id.blocked_recycler;
        RecyclerView blockedRecycler = (RecyclerView) ViewFinder.findChildViewById(view, R.id.blocked_recycler);
        if (blockedRecycler != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.toolbar_title;
                if (ViewFinder.findChildViewById(view, R.id.toolbar_title) != null) {
                    LinearLayout root = (LinearLayout) view;
                    // Reached only when all three required views exist. The title view is checked
                    // but not kept in the binding.
                    binding = new ActivityBlockedContactsBinding(root, blockedRecycler, toolbar);
                    setContentView(root);

                    setSupportActionBar(binding.toolbar);

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().n();
                        getSupportActionBar().o(false);
                    }

                    adapter = new BlockedFriendsAdapter(this, imageLoader);
                    adapter.clickListener = clickListener;
                    binding.blockedRecycler.setAdapter(adapter);
                    binding.blockedRecycler.setHasFixedSize(true);
                    binding.blockedRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
                    binding.blockedRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
                    return;
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the stored id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loaded on the IO scheduler and delivered on the main thread, so the presenter callback
        // may touch views.
        AsyncValue blockedContacts = presenter.repository.loadBlockedContacts()
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(UiSchedulers.mainThread());
        CallbackObserver observer = new CallbackObserver<>(new PresenterCallback(presenter, 0),
                ErrorHandler.onErrorMissing);
        blockedContacts.subscribe(observer);
        // Kept on the presenter so onPause can dispose it. Each resume replaces it, so every
        // subscription is paired with one dispose.
        presenter.disposable = observer;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops a load still in flight from reaching the presenter after the screen has paused.
        presenter.disposable.dispose();
    }
}

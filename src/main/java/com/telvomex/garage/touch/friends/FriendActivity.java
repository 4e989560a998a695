/*
 * Shows a searchable list of contacts and friends and lets the user act on each entry through the
 * presenter. The layout is inflated by hand, and each required view is checked so that the first
 * one missing is named in the exception. A "next_intent" extra switches the screen into a signup
 * flow: there is no up navigation, the title changes, self is left out of the list, and the menu
 * button reads "next". Each onStart gives the presenter new disposables and builds a new adapter,
 * then loads contacts once READ_CONTACTS is granted. onStop clears and disposes those disposables
 * and unregisters the presenter from its event bus, so the presenter's subscriptions live only
 * between onStart and onStop.
 */
package com.telvomex.garage.touch.friends;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.signup.DenySyncContactsActivity;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityFriendsBinding;
import unnamed.ConversationState2;
import unnamed.ListEntry;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;
import unnamed.DelegatingHandler;
import unnamed.DialogCallbackAction;
import unnamed.DialogClickAction;
import unnamed.DialogFactory;
import unnamed.FriendViewHolder;
import unnamed.FriendsPresenter;
import unnamed.FriendsView;
import unnamed.MenuClickAction;
import unnamed.PageController;
import unnamed.PermissionListener;
import unnamed.PermissionRequester;
import unnamed.PromptDialog;
import unnamed.ViewClickAction;

public class FriendActivity extends NetworkAwareActivity implements FriendsView {
    /**
     * Replaced on every onStart; showItems submits into whichever adapter is current, so it relies
     * on onStart having run at least once.
     */
    public com.telvomex.garage.touch.friends.FriendAdapter adapter;
    public ActivityFriendsBinding binding;
    public TextView nextButton;
    /**
     * Taken from the launching intent's "next_intent" extra; when it is non-null the screen runs
     * in the signup flow, and the intent is passed on to DenySyncContactsActivity if the
     * permission is refused.
     */
    public Intent nextIntent;
    /**
     * Passed to presenter.loadContacts; it turns false only in the signup flow.
     */
    public boolean includeSelf = true;
    /**
     * The got-it dialog currently shown, kept so that a second one is not stacked on top and so
     * that onDestroy can dismiss it.
     */
    public Dialog dialog;

    public FriendsPresenter presenter;

    /**
     * Given to each new adapter, which sets it on every bound holder; action-button clicks end up
     * in presenter.onAction.
     */
    public final FriendViewHolder.FriendActionListener itemListener = new FriendViewHolder.FriendActionListener() {
        @Override
        public final void onActionClicked(ConversationState2 item) {
            presenter.onAction(item);
        }
    };

    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public final boolean onQueryTextChange(String query) {
            // A cleared search box reaches the presenter as null rather than as an empty string.
            query = query.isEmpty() ? null : query;
            FriendsPresenter currentPresenter = FriendActivity.this.presenter;
            // clear() disposes any subscription still running for the previous query but leaves
            // the container usable, so the new search can add to it; dispose() would make it
            // reject later additions.
            CompositeDisposable disposables = currentPresenter.disposables;
            if (disposables != null) {
                disposables.clear();
            }
            currentPresenter.search(query);
            return true;
        }

        @Override
        public final boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling; searching
            // already happens on each text change.
            return false;
        }
    };

    public final DelegatingHandler retryAction = new DelegatingHandler(this, 7);

    public final PermissionListener contactsPermissionListener = new PermissionListener() {
        @Override
        public final void onPermissionDenied() {
            // After a denial, a false rationale means the user will not be asked again, so a
            // permission dialog is shown instead; otherwise the user goes to
            // DenySyncContactsActivity.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                PromptDialog permissionDialog = DialogFactory.createPermissionDialog(FriendActivity.this,
                        Manifest.permission.READ_CONTACTS);
                permissionDialog.controller.positiveAction = new DialogCallbackAction(FriendActivity.this, 5);
                permissionDialog.show();
            } else {
                Intent intent = new Intent(FriendActivity.this, DenySyncContactsActivity.class);
                Intent pendingNextIntent = FriendActivity.this.nextIntent;
                if (pendingNextIntent != null) {
                    // The pending next step is carried along so that the signup flow can continue
                    // from the next screen.
                    intent.putExtra("next_intent", pendingNextIntent);
                }
                FriendActivity.this.startActivity(intent);
                // Finishing keeps Back from returning to a list that cannot load without the
                // permission.
                FriendActivity.this.finish();
            }
        }

        @Override
        public final void onPermissionGranted() {
            presenter.loadContacts(includeSelf);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsHelper.apply(this);
        View view = getLayoutInflater().inflate(R.layout.activity_friends, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.friends;
        RecyclerView friends = (RecyclerView) ViewBindings.findChildViewById(view, R.id.friends);
        if (friends != null) {
            missingId = R.id.no_internet_connection_view;
            NoInternetConnectedView noInternetConnectionView = (NoInternetConnectedView) ViewBindings.findChildViewById(view,
                    R.id.no_internet_connection_view);
            if (noInternetConnectionView != null) {
                missingId = R.id.search_bar;
                SearchView searchBar = (SearchView) ViewBindings.findChildViewById(view, R.id.search_bar);
                if (searchBar != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.top_barrier;
                        // The barrier is only checked for presence; it is not part of the binding.
                        if (ViewBindings.findChildViewById(view, R.id.top_barrier) != null) {
                            this.binding = new ActivityFriendsBinding(rootLayout, friends, noInternetConnectionView,
                                    searchBar, toolbar);
                            setContentView(rootLayout);
                            setSupportActionBar(this.binding.toolbar);
                            this.nextIntent = getIntent().getParcelableExtra("next_intent");
                            // Signup flow: no navigation icon, the sync-contacts title, and the
                            // user's own entry left out.
                            if (this.nextIntent != null) {
                                this.binding.toolbar.setNavigationIcon(null);
                                this.binding.toolbar.setTitle(R.string.signup_sync_contact_title);
                                this.includeSelf = false;
                            }
                            if (getSupportActionBar() != null) {
                                // The up arrow appears only outside the signup flow, matching the
                                // removed navigation icon.
                                getSupportActionBar().setDisplayHomeAsUpEnabled(this.nextIntent == null);
                            }
                            final PageController noInternetView = new PageController(retryAction);
                            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(noInternetView);
                            RecyclerView recyclerView = this.binding.friends;
                            // Attach the touch helper to the friend list, detaching it from a previous list first
                            itemTouchHelper.attachToRecyclerView(recyclerView);
                            this.noInternetView = this.binding.noInternetConnectionView;
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the exception names that
        // view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_contact, menu);
        // The button is a TextView inside the action view of the "next" menu item, not the menu
        // item itself.
        this.nextButton = menu.findItem(R.id.next).getActionView().findViewById(R.id.button_next);
        this.nextButton.setVisibility(View.VISIBLE);
        this.nextButton.setTextColor(ContextCompat.getColor(this, R.color.color_accent));
        // The group-creation label is used outside the signup flow and "next" inside it.
        final int buttonText = nextIntent == null ?
                R.string.create_group_actionbar_title : R.string.menu_button_next;
        nextButton.setText(buttonText);
        nextButton.setOnClickListener(new MenuClickAction(this, 4));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent parentIntent = NavUtils.getParentActivityIntent(this);
            // When the parent is not in this task, a new back stack is built from the parent
            // chain; otherwise the existing parent is brought back.
            if (NavUtils.shouldUpRecreateTask(this, parentIntent)) {
                TaskStackBuilder taskStack = TaskStackBuilder.create(this);
                taskStack.addNextIntentWithParentStack(parentIntent);
                taskStack.startActivities();
            } else {
                NavUtils.navigateUpTo(this, parentIntent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A fresh container is needed on each start because onStop disposes the previous one, and
        // a disposed CompositeDisposable would immediately dispose anything added to it.
        presenter.disposables = new CompositeDisposable();

        // A new adapter is built on every start.
        adapter = new com.telvomex.garage.touch.friends.FriendAdapter(new com.telvomex.garage.touch.friends.FriendAdapter.ItemDiffCallback(),
                itemListener);
        binding.friends.setAdapter(adapter);
        binding.searchBar.setOnClickListener(new ViewClickAction(this, 4));
        binding.searchBar.setOnQueryTextListener(queryListener);
        final boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (result) {
            presenter.loadContacts(includeSelf);
        } else {
            PermissionListener listener = contactsPermissionListener;
            // If a permission request is already in progress, the listener waits for that result
            // instead of starting a second request.
            if (PermissionRequester.isRequestPending()) {
                PermissionRequester.addPendingListener(listener);
            } else {
                PermissionRequester.request(this, listener, Manifest.permission.READ_CONTACTS);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing first ends the running subscriptions; unregistering the presenter stops
        // event-bus deliveries while the screen is stopped.
        if (presenter.disposables != null) {
            presenter.disposables.clear();
        }
        presenter.eventBus.unregister(presenter);
        if (presenter.eventBus.isRegistered(presenter)) {
            presenter.eventBus.unregister(presenter);
        }
        if (presenter.disposables != null) {
            presenter.disposables.dispose();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void showGotItDialog(final String noInternetText) {
        // Nothing is shown for null text or while an earlier got-it dialog is still on screen.
        if (noInternetText != null && (dialog == null || !dialog.isShowing())) {
            dialog = DialogFactory.createGotItDialog(this);
            dialog.findViewById(R.id.got_it_button).setOnClickListener(new DialogClickAction(this, noInternetText, 1));
            dialog.show();
        }
    }

    @Override
    public final void showItems(List<ListEntry> items) {
        // submitList compares the new list against the old one with ItemDiffCallback and updates
        // only the rows that changed.
        adapter.submitList(items);
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before the activity goes so that its window does not outlive it.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}

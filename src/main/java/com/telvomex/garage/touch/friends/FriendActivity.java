package com.telvomex.garage.touch.friends;

import android.Manifest;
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
import unnamed.ActivityInitializer;
import unnamed.BaseActivity;
import unnamed.ContextUtils;
import unnamed.DelegatingHandler;
import unnamed.DialogCallbackAction;
import unnamed.DialogClickAction;
import unnamed.DialogFactory;
import unnamed.DisposableBag;
import unnamed.FriendViewHolder;
import unnamed.FriendsPresenter;
import unnamed.FriendsView;
import unnamed.MenuClickAction;
import unnamed.PageController;
import unnamed.ParentNavigation;
import unnamed.PendingRequest;
import unnamed.PermissionListener;
import unnamed.PermissionRequester;
import unnamed.PromptDialog;
import unnamed.TaskStack;
import unnamed.TouchGestureDetector;
import unnamed.ViewClickAction;
import unnamed.ViewFinder;

/**
 * Contact list screen with search. A "next_intent" extra switches it to a signup step: no
 * navigation icon, the sync title, the user's own entry excluded, and a "next" label on the menu
 * button.
 */
public class FriendActivity extends BaseActivity implements FriendsView {
    public com.telvomex.garage.touch.friends.FriendAdapter adapter;
    public ActivityFriendsBinding binding;
    public TextView nextButton;
    public Intent nextIntent;
    public boolean includeSelf = true;
    public PromptDialog dialog;

    public FriendsPresenter presenter;

    /**
     * Reads the adapter that onStart creates, so it must not run before the first onStart.
     */
    public final void cancelPendingRequest() {
        PendingRequest pendingRequest = adapter.differ.source.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    public final FriendViewHolder.FriendActionListener itemListener = new FriendViewHolder.FriendActionListener() {
    };

    public final SearchView.l queryListener = new SearchView.l() {
        @Override
        public final void a(String query) {
            // An empty query is passed on as null, so a cleared box and an untouched box reach
            // search() the same way.
            query = query.isEmpty() ? null : query;
            FriendsPresenter currentPresenter = FriendActivity.this.presenter;
            // Work still held by the presenter is cleared before the new search. The bag is null
            // until the first onStart.
            DisposableBag disposables = currentPresenter.disposables;
            if (disposables != null) {
                disposables.clear();
            }
            currentPresenter.search(query);
        }

        @Override
        public final void b() {
        }
    };

    public final DelegatingHandler retryAction = new DelegatingHandler(this, 7);

    public final PermissionListener contactsPermissionListener = new PermissionListener() {
        @Override
        public final void onPermissionDenied() {
            // After a denial, a false rationale flag means the system will not ask again, so a
            // dialog is shown here instead of another request.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                PromptDialog permissionDialog = DialogFactory.createPermissionDialog(FriendActivity.this,
                        Manifest.permission.READ_CONTACTS);
                permissionDialog.controller.positiveAction = new DialogCallbackAction(this, 5);
                permissionDialog.show();
            } else {
                // The user can still be asked later, so this screen hands over to
                // DenySyncContactsActivity. It forwards next_intent so a signup flow can continue
                // from there.
                Intent intent = new Intent(FriendActivity.this, DenySyncContactsActivity.class);
                Intent pendingNextIntent = FriendActivity.this.nextIntent;
                if (pendingNextIntent != null) {
                    intent.putExtra("next_intent", pendingNextIntent);
                }
                FriendActivity.this.startActivity(intent);
                FriendActivity.this.finish();
            }
        }

        @Override
        public final void onPermissionGranted() {
            // includeSelf is false in signup mode; the same value is used when permission was
            // already granted in onStart.
            presenter.loadContacts(includeSelf);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.initialize(this);
        View view = getLayoutInflater().inflate(R.layout.activity_friends, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.friends;
        // Each lookup sets missingId before the next one starts, so the exception below names the
        // first view that was not found.
        RecyclerView friends = (RecyclerView) ViewFinder.findChildViewById(view, R.id.friends);
        if (friends != null) {
            missingId = R.id.no_internet_connection_view;
            NoInternetConnectedView noInternetConnectionView = (NoInternetConnectedView) ViewFinder.findChildViewById(view,
                    R.id.no_internet_connection_view);
            if (noInternetConnectionView != null) {
                missingId = com.facebook.stetho.R.id.search_bar;
                SearchView searchBar = (SearchView) ViewFinder.findChildViewById(view, com.facebook.stetho.R.id.search_bar);
                if (searchBar != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.top_barrier;
                        // top_barrier is only checked for presence; it is not kept in the binding.
                        if (ViewFinder.findChildViewById(view, R.id.top_barrier) != null) {
                            this.binding = new ActivityFriendsBinding(rootLayout, friends, noInternetConnectionView,
                                    searchBar, toolbar);
                            setContentView(rootLayout);
                            setSupportActionBar(this.binding.toolbar);
                            // A non-null extra puts the screen in signup mode; onCreateOptionsMenu
                            // reads nextIntent again to pick the button label.
                            this.nextIntent = getIntent().getParcelableExtra("next_intent");
                            if (this.nextIntent != null) {
                                this.binding.toolbar.setNavigationIcon(null);
                                this.binding.toolbar.setTitle(R.string.signup_sync_contact_title);
                                this.includeSelf = false;
                            }
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            // retryAction is wrapped in a PageController that becomes the touch
                            // helper's callback. This local is not the noInternetView field set at
                            // the end.
                            final PageController noInternetView = new PageController(retryAction);
                            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(noInternetView);
                            RecyclerView recyclerView = this.binding.friends;
                            // Attach the touch helper to the friend list, detaching it from a previous list first
                            RecyclerView attached = itemTouchHelper.mRecyclerView;
                            if (attached != recyclerView) {
                                if (attached != null) {
                                    attached.removeItemDecoration(itemTouchHelper);
                                    RecyclerView previous = itemTouchHelper.mRecyclerView;
                                    RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.mOnItemTouchListener;
                                    previous.mOnItemTouchListeners.remove(touchListener);
                                    // The old list's reference to the intercepting listener is
                                    // dropped too; otherwise a gesture in progress would keep
                                    // going to the detached helper.
                                    if (previous.mInterceptingOnItemTouchListener == touchListener) {
                                        previous.mInterceptingOnItemTouchListener = null;
                                    }
                                    List<RecyclerView.OnChildAttachStateChangeListener> attachListeners =
                                            itemTouchHelper.mRecyclerView.mOnChildAttachStateListeners;
                                    if (attachListeners != null) {
                                        attachListeners.remove(itemTouchHelper);
                                    }
                                    int size = itemTouchHelper.mRecoverAnimations.size();
                                    while (--size >= 0) {
                                        ItemTouchHelper.RecoverAnimation recoverAnimation = itemTouchHelper.mRecoverAnimations.get(0);
                                        recoverAnimation.mValueAnimator.cancel();
                                        itemTouchHelper.mCallback.a(recoverAnimation.mViewHolder);
                                    }
                                    itemTouchHelper.mRecoverAnimations.clear();
                                    itemTouchHelper.mOverdrawChild = null;
                                    // A recycled tracker goes back to the platform pool, so the
                                    // field is nulled to prevent reuse after recycle.
                                    VelocityTracker velocityTracker = itemTouchHelper.mVelocityTracker;
                                    if (velocityTracker != null) {
                                        velocityTracker.recycle();
                                        itemTouchHelper.mVelocityTracker = null;
                                    }
                                    ItemTouchHelper.ItemTouchHelperGestureListener gestureListener =
                                            itemTouchHelper.mItemTouchHelperGestureListener;
                                    if (gestureListener != null) {
                                        // Stops a long press already queued from acting on the
                                        // detached list.
                                        gestureListener.mShouldReactToLongPress = false;
                                        itemTouchHelper.mItemTouchHelperGestureListener = null;
                                    }
                                    if (itemTouchHelper.mGestureDetector != null) {
                                        itemTouchHelper.mGestureDetector = null;
                                    }
                                }
                                itemTouchHelper.mRecyclerView = recyclerView;
                                if (recyclerView != null) {
                                    // Swipe velocities and touch slop come from the new list's
                                    // resources and context, so the thresholds follow that
                                    // display's density.
                                    Resources resources = recyclerView.getResources();
                                    itemTouchHelper.mSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                                    itemTouchHelper.mMaxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                                    itemTouchHelper.mSlop = ViewConfiguration.get(itemTouchHelper.mRecyclerView.getContext()).getScaledTouchSlop();
                                    itemTouchHelper.mRecyclerView.addItemDecoration(itemTouchHelper);
                                    itemTouchHelper.mRecyclerView.addOnItemTouchListener(itemTouchHelper.mOnItemTouchListener);
                                    RecyclerView current = itemTouchHelper.mRecyclerView;
                                    // The list creates this collection lazily, so it can still be
                                    // null here.
                                    if (current.mOnChildAttachStateListeners == null) {
                                        current.mOnChildAttachStateListeners = new ArrayList<>();
                                    }
                                    current.mOnChildAttachStateListeners.add(itemTouchHelper);
                                    // A fresh gesture listener and detector are built for each
                                    // attach, because a detach disables the previous ones.
                                    itemTouchHelper.mItemTouchHelperGestureListener = itemTouchHelper.new ItemTouchHelperGestureListener();
                                    itemTouchHelper.mGestureDetector = new TouchGestureDetector(itemTouchHelper.mRecyclerView.getContext(),
                                            itemTouchHelper.mItemTouchHelperGestureListener);
                                }
                            }
                            this.noInternetView = this.binding.noInternetConnectionView;
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_contact, menu);
        // The next item uses an action view, so the click goes to the button inside it, not
        // through onOptionsItemSelected.
        this.nextButton = menu.findItem(R.id.next).getActionView().findViewById(R.id.button_next);
        this.nextButton.setVisibility(View.VISIBLE);
        Object lock = ContextUtils.lock;
        this.nextButton.setTextColor(ContextUtils.ColorCompat.getColor(this, R.color.color_accent));
        // Outside signup mode the same button carries the create-group title.
        final int buttonText = nextIntent == null ?
                R.string.create_group_actionbar_title : R.string.menu_button_next;
        nextButton.setText(buttonText);
        nextButton.setOnClickListener(new MenuClickAction(this, 4));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up from home recreates the parent task when it is needed, otherwise it navigates up
        // within the task. Either way the result comes from super.
        if (item.getItemId() == android.R.id.home) {
            Intent parentIntent = ParentNavigation.getParentActivityIntent(this);
            if (ParentNavigation.Impl.shouldUpRecreateTask(this, parentIntent)) {
                TaskStack taskStack = new TaskStack(this);
                taskStack.addNextIntentWithParentStack(parentIntent);
                taskStack.startActivities();
            } else {
                ParentNavigation.Impl.navigateUpTo(this, parentIntent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStop disposes the bag, so each start needs a new one before loading.
        presenter.disposables = new DisposableBag();

        // A new adapter is built on every start; cancelPendingRequest reads whichever adapter is
        // current.
        adapter = new com.telvomex.garage.touch.friends.FriendAdapter(new com.telvomex.garage.touch.friends.FriendAdapter.ItemDiffCallback(),
                itemListener);
        binding.friends.setAdapter(adapter);
        binding.searchBar.setOnClickListener(new ViewClickAction(this, 4));
        binding.searchBar.setOnQueryTextListener(queryListener);
        final boolean result = ContextUtils.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (result) {
            presenter.loadContacts(includeSelf);
        } else {
            PermissionListener listener = contactsPermissionListener;
            // If a permission request is already in flight, the listener joins it instead of
            // opening a second system prompt.
            if (PermissionRequester.isRequestPending()) {
                PermissionRequester.addPendingListener(listener);
            } else {
                PermissionRequester.request(listener, Manifest.permission.READ_CONTACTS);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Work is cleared before the presenter leaves the event bus, and the bag is disposed last.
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
        // A null text shows nothing. A dialog that is already showing is kept, so repeated calls
        // do not stack dialogs.
        if (noInternetText != null && (dialog == null || !dialog.isShowing())) {
            dialog = DialogFactory.createGotItDialog(this);
            dialog.findViewById(R.id.got_it_button).setOnClickListener(new DialogClickAction(this, noInternetText, 1));
            dialog.show();
        }
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}

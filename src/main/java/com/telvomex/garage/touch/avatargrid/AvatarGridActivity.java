/*
 * Shows the user's conversations as an avatar grid and sends every user action to a
 * ConversationListActions presenter. onCreate builds the view binding by hand, checking each
 * required view, then sets up the adapter, the grid layout manager with its span lookup,
 * pull-to-refresh and the plus button. onStart attaches the adapter and may show a notification
 * tutorial dialog. Each lifecycle step is forwarded to the presenter. As the adapter's Listener,
 * the activity routes taps: expired groups open an info dialog, other conversations go to the
 * presenter. Three dialogs (expired group, privacy notice, tutorial) are kept in fields so
 * onDestroy can dismiss them.
 */
package com.telvomex.garage.touch.avatargrid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.widget.AvatarGridLayoutManager;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

import java.util.Objects;

import unnamed.ActivityAvatarGridBinding;
import unnamed.ActivityRunnable;
import unnamed.AvatarGridClickListener;
import unnamed.AvatarGridDismissListener;
import unnamed.AvatarGridHost;
import unnamed.AvatarGridTask;
import unnamed.AvatarGridView;
import unnamed.ConversationListActions;
import unnamed.DeferredAction2;
import unnamed.Dialogs;
import unnamed.ExpiredGroupClickListener;
import unnamed.IndexedCallback;
import unnamed.MultiTaskRunnable;
import unnamed.NetworkAwareActivity;
import unnamed.RawContact;
import unnamed.Tutorials;
import unnamed.WindowInsetsHelper;

import timber.log.Timber;

public class AvatarGridActivity extends NetworkAwareActivity implements AvatarGridView, AvatarAdapter.Listener {
    public static final int DEFAULT_INDEX = 0;
    public AlertDialog alertDialog;
    public AvatarAdapter adapter;
    public ActivityAvatarGridBinding binding;
    public AvatarGridLayoutManager layoutManager;
    public Dialog dialog;
    public ConversationListActions presenter;
    public PrivacyPolicyUpdateDialog privacyPolicyDialog;
    /** Holds privacyPolicyDialog inside alertDialog while it is shown. */
    public ViewGroup dialogContainer;
    private MaterialDialog tutorialDialog;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread; onStop clears everything
     * posted to it.
     */
    private final Handler tutorialHandler = new Handler(Looper.getMainLooper());

    /**
     * Row widths for the grid. View types 0, 3, 4 and 5 take the whole row. Avatar cells (types 1
     * and 2) take one span each.
     */
    public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public final int getSpanSize(int i) {
            // Uses the adapter's own type mapping, so an unknown record kind throws here too. With
            // a span count of 3, a header row gets 3 spans and an avatar cell 1.
            int itemViewType = AvatarGridActivity.this.adapter.getItemViewType(i);
            if (itemViewType == 0 || itemViewType == 3 || itemViewType == 4 || itemViewType == 5) {
                return AvatarGridActivity.this.layoutManager.getSpanCount();
            }
            return 1;
        }
    }

    public final void showExpiredGroupDialog(RawContact rawContact) {
        Dialog dialog = this.dialog;
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs;
        // an old dismissed one is replaced.
        if (dialog == null || !dialog.isShowing()) {
            this.dialog = Dialogs.createInfoDialog(this);
            String string = getString(R.string.expired_group_title);
            String string2 = getString(R.string.expired_group_msg);
            ((TextView) this.dialog.findViewById(R.id.heading)).setText(string);
            ((TextView) this.dialog.findViewById(R.id.msg)).setText(string2);
            this.dialog.findViewById(R.id.got_it_button).setOnClickListener(new ExpiredGroupClickListener(this, rawContact));
            ((GroupAvatarView) this.dialog.findViewById(R.id.avatar)).bindMembers(rawContact);
            this.dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowInsetsHelper.apply(this);
        RecyclerView recyclerView;
        SwipeRefreshLayout swipeRefreshLayout;
        // Inflated without a parent and bound by hand: each required view is looked up in turn,
        // and i keeps the id of the view being checked so the exception below can name it.
        View inflate = getLayoutInflater().inflate(R.layout.activity_avatar_grid, null, false);
        LinearLayout layout = (LinearLayout) inflate;
        int i = R.id.no_internet_connection_view;
        NoInternetConnectedView noInternetConnectedView = (NoInternetConnectedView) ViewBindings.findChildViewById(inflate, R.id.no_internet_connection_view);
        if (noInternetConnectedView != null) {
            i = R.id.plus_button_size_guideline;
            // The guideline is only checked for presence; it is not kept in the binding.
            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.plus_button_size_guideline)) != null) {
                i = R.id.plus_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.plus_icon);
                if (imageView != null) {
                    i = R.id.recycler;
                    recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler);
                    if (recyclerView != null) {
                        i = R.id.refresh_layout;
                        swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.refresh_layout);
                        if (swipeRefreshLayout != null) {
                            this.binding = new ActivityAvatarGridBinding(layout, noInternetConnectedView, imageView, recyclerView, swipeRefreshLayout);
                            setContentView(layout);
                            this.adapter = new AvatarAdapter(this);
                            this.layoutManager = new AvatarGridLayoutManager(this);
                            this.layoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
                            this.binding.recycler.setLayoutManager(this.layoutManager);
                            this.binding.recycler.setNestedScrollingEnabled(false);
                            // i is reused here as a pixel count: at density 2.0, 148 × 2.0 = 296
                            // px.
                            i = Math.round(getResources().getDisplayMetrics().density * 148.0f);
                            SwipeRefreshLayout swipeRefreshLayout2 = this.binding.refreshLayout;
                            ConversationListActions avatarGridPresenter = this.presenter;
                            // Throws a NullPointerException right away if presenter is still null,
                            // before the refresh listener captures it.
                            Objects.requireNonNull(avatarGridPresenter);
                            swipeRefreshLayout2.setOnRefreshListener(new IndexedCallback(avatarGridPresenter, 1));
                            // Progress spinner offset: scaled, starting at 0 and ending 148dp down
                            swipeRefreshLayout2.setProgressViewOffset(true, 0, i);
                            this.binding.plusIcon.setOnClickListener(new AvatarGridClickListener(this, 0));
                            ConversationListActions avatarGridPresenter2 = this.presenter;
                            // Runs only after the binding, adapter, layout manager and listeners
                            // are all in place.
                            avatarGridPresenter2.onCreate(bundle);
                            // Hands the inherited no-internet field its view from this binding.
                            noInternetView = this.binding.noInternetConnectionView;
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; the message names the resource id held in i
        // at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The notification dialog appears on every start until the tutorial key is recorded as
        // completed; the positive-button callback is built with that key.
        if (!Tutorials.isCompleted("TUTORIAL_AVATAR_GRID_NOTIFICATIONS")) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(getString(R.string.notification_dialog_title));
            builder.content(getString(R.string.notification_dialog_message));
            builder.icon(getDrawable(R.drawable.ic_notification_dialog));
            builder.positiveText(getString(R.string.action_ok));
            builder.onPositive(new IndexedCallback("TUTORIAL_AVATAR_GRID_NOTIFICATIONS", 6));
            this.tutorialDialog = builder.build();
            this.tutorialDialog.show();
        }
        AvatarGridTask avatarGridTask = new AvatarGridTask(this);
        // The task runs 1500 ms after each start, on the main looper, unless the grid stops first.
        this.tutorialHandler.postDelayed(new MultiTaskRunnable(this, avatarGridTask, 0), 1500L);
        // The adapter is attached on each start, after the presenter's onStart, not in onCreate.
        this.presenter.onStart();
        this.binding.recycler.setAdapter(this.adapter);
    }

    public final void setRefreshing(boolean z) {
        this.handler.post(new DeferredAction2(this, z, 0));
    }

    public final void refreshOnUiThread() {
        runOnUiThread(new ActivityRunnable(this, 2));
    }

    /**
     * Despite its name, this chooses the plus-button hint: an item count of 0 or 1 gives 1, and 2
     * or more gives 2.
     */
    public final void updateGridSpan() {
        try {
            int i;
            if (this.adapter.getItemCount() < 2) {
                i = 1;
            } else {
                i = 2;
            }
            Tutorials.showHint(this, this.binding.plusIcon, i);
        } catch (IllegalArgumentException e) {
            // A rejected hint is logged and not rethrown, so the caller carries on.
            Timber.e(e);
        }
    }

    /**
     * The privacy policy changed since the user accepted it: the notice is shown until its button
     * or a dismissal, which records the acceptance (AvatarGridDismissListener).
     */
    public final void showPrivacyPolicyDialog(AvatarGridHost host) {
        // While a notice is showing, further calls do nothing.
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            return;
        }
        this.privacyPolicyDialog = new PrivacyPolicyUpdateDialog(this);
        this.privacyPolicyDialog.setListener(host);
        // The notice view is wrapped in a FrameLayout, which becomes the AlertDialog's content.
        this.dialogContainer = new FrameLayout(this);
        this.dialogContainer.addView(this.privacyPolicyDialog);
        this.alertDialog = new AlertDialog.Builder(this).setView(this.dialogContainer).create();
        this.alertDialog.setOnDismissListener(new AvatarGridDismissListener(host));
        this.alertDialog.show();
    }

    @Override
    public final void onConversationClick(RawContact conversation) {
        // An expired group cannot be opened; the dialog tells so.
        if (conversation.isGroup() && conversation.getStatus() == RawContact.StatusType.EXPIRED) {
            showExpiredGroupDialog(conversation);
        } else {
            this.presenter.openConversation(conversation);
        }
    }

    @Override
    public final void onConversationLongClick(RawContact conversation) {
        this.presenter.openConversationCard(conversation);
    }

    @Override
    public final void onSubscriptionEndClicked() {
        startActivity(new Intent(this, PremiumFeatureActivity.class));
    }

    @Override
    public final void onSubscriptionEndClosed() {
        this.presenter.acknowledgeSubscriptionEnd();
    }

    /**
     * Dismiss listeners are removed before dismissing, so closing the notice during destroy does
     * not run AvatarGridDismissListener and record acceptance.
     */
    @Override
    public final void onDestroy() {
        this.presenter.onDestroy();
        if (this.alertDialog != null) {
            this.alertDialog.setOnDismissListener(null);
            this.alertDialog.dismiss();
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.tutorialDialog != null) {
            this.tutorialDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        this.presenter.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        this.presenter.onResume();
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.presenter.onStop();
        // Cancels the 1500 ms task if it has not run yet; because onStart posts it again, each
        // start schedules a single run.
        this.tutorialHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Shows one group's card: its avatar, name, mute switch, video counter, subscription banner and a
 * list of rows drawn by GroupCardAdapter. onCreate binds the views and wires their clicks to the
 * presenter and to the three row listeners. The presenter then pushes state back through the
 * GroupCardView methods, such as setItems, setMuted and setGroupName. onResume registers the
 * presenter and subscribes to the group's updates, and onPause and onStop release both, so updates
 * arrive only while the screen is in front. The presenter must be set before onCreate, because
 * onCreate reads its fields.
 */
package com.telvomex.garage.touch.card.group;

import androidx.viewbinding.ViewBindings;
import com.google.common.collect.ImmutableList;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.addmember.SelectMemberActivity;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;

import java.util.Map;

import unnamed.RawContact;
import unnamed.ClickActionHandler;
import unnamed.GroupCardBinding;
import unnamed.GroupCardDialogs;
import unnamed.GroupCardPresenter;
import unnamed.GroupCardView;
import unnamed.InfoDialog;
import unnamed.MuteItemBinding;
import unnamed.NetworkAwareActivity;
import unnamed.WindowInsetsHelper;

public class GroupCardActivity extends NetworkAwareActivity implements GroupCardView {

    /**
     * A caller that launched this card sees this code when the card closes without
     * finishWithResult, for example through the close button, since an Activity's result stays
     * cancelled unless it is set.
     */
    public static final int DEFAULT_RESULT = RESULT_CANCELED;

    /**
     * Null until onCreate has found every required view; all the view-updating methods below
     * dereference it.
     */
    public GroupCardBinding binding;
    public GroupCardAdapter adapter;
    public GroupCardPresenter presenter;
    /**
     * Holds the last name passed to setGroupName; showNameRequiredDialog does nothing while it is
     * still null.
     */
    public String groupName;
    /** The group's id ("conversation_id"), set by the injector. */
    public String conversationId;

    /**
     * Each of these two fields holds at most one open dialog of its kind; the methods that show
     * them dismiss the old one or return early.
     */
    public InfoDialog avatarDialog;
    public InfoDialog nameDialog;

    /**
     * Reassigned on every leave click to the confirmation dialog that was just built.
     */
    public InfoDialog dialog;

    /**
     * Mirrors the last setMuted call; the switch shows the opposite value.
     */
    public boolean muted;

    public final GroupCardAdapter.LeaveListener leaveListener = new GroupCardAdapter.LeaveListener() {
        @Override
        public void onLeaveClicked() {
            // Asks first; the dialog's button leaves the group (ClickActionHandler kind 1).
            dialog = GroupCardDialogs.showLeaveDialog(GroupCardActivity.this);
            dialog.findViewById(R.id.got_it_button).setOnClickListener(new ClickActionHandler(GroupCardActivity.this, 1));
            dialog.show();
        }
    };
    public final GroupCardAdapter.JoinListener joinListener = new JoinHandler(this);
    public final GroupCardAdapter.AddMemberListener addMemberListener = new GroupCardAdapter.AddMemberListener() {
        @Override
        public void onAddMemberClicked() {
            Intent intent = new Intent(GroupCardActivity.this, SelectMemberActivity.class);
            // The presenter's id is passed under the same "conversation_id" key this activity
            // uses. startActivity is used without a request code, so no result comes back here.
            intent.putExtra("conversation_id", presenter.conversationId);
            startActivity(intent);
        }
    };

    /** Request code under which callers start this card. */
    public static final int REQUEST_CODE = 2;
    public static final int DEFAULT_MODE = 0;

    /**
     * Join row of an invited member: joins the group. ClickHandler (kind 1) runs the join for the
     * activity it holds.
     */
    public static final class JoinHandler implements GroupCardAdapter.JoinListener {
        /**
         * Held so the join triggered from the row can act on this activity.
         */
        public final GroupCardActivity activity;

        public JoinHandler(GroupCardActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the content view is attached later by setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_group_card, null, false);
        // Names the view being looked up at each step, so whichever lookup fails leaves its id
        // here for the exception at the end.
        int missingId = R.id.avatar;
        GroupAvatarView avatar = (GroupAvatarView) ViewBindings.findChildViewById(root, R.id.avatar);
        // The labeled block lets a failure deep in the nested checks jump straight to the single
        // throw at the bottom.
        findViews:
        {
            if (avatar != null) {
                missingId = R.id.card_items_recycler_view;
                RecyclerView cardItems = (RecyclerView) ViewBindings.findChildViewById(root, R.id.card_items_recycler_view);
                if (cardItems != null) {
                    missingId = R.id.close_button;
                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, R.id.close_button);
                    if (closeButton != null) {
                        missingId = R.id.group_name;
                        TextView groupNameText = (TextView) ViewBindings.findChildViewById(root, R.id.group_name);
                        if (groupNameText != null) {
                            missingId = R.id.mute_ind_size_guideline;
                            if ((Guideline) ViewBindings.findChildViewById(root, R.id.mute_ind_size_guideline) != null) {
                                missingId = R.id.mute_indicator;
                                ImageView muteIndicator = (ImageView) ViewBindings.findChildViewById(root, R.id.mute_indicator);
                                if (muteIndicator != null) {
                                    missingId = R.id.mute_item;
                                    View muteItem = ViewBindings.findChildViewById(root, R.id.mute_item);
                                    if (muteItem != null) {
                                        // The mute row is its own layout, so its children are
                                        // searched inside muteItem, and a failure there is
                                        // reported with missingMuteId against that view's
                                        // resources.
                                        int missingMuteId = R.id.mute_button;
                                        Switch muteButton = (Switch) ViewBindings.findChildViewById(muteItem, R.id.mute_button);
                                        if (muteButton != null) {
                                            // The cast requires the mute row's root view to be a
                                            // RelativeLayout.
                                            RelativeLayout muteLayout = (RelativeLayout) muteItem;
                                            if ((TextView) ViewBindings.findChildViewById(muteItem, R.id.mute_title) != null) {
                                                MuteItemBinding muteBinding = new MuteItemBinding(muteButton, muteLayout);
                                                missingId = R.id.no_internet_connection_view;
                                                NoInternetConnectedView noInternetConnectionView = (NoInternetConnectedView) ViewBindings.findChildViewById(root,
                                                        R.id.no_internet_connection_view);
                                                if (noInternetConnectionView != null) {
                                                    missingId = R.id.premium_indicator;
                                                    ImageView premiumIndicator = (ImageView) ViewBindings.findChildViewById(root,
                                                            R.id.premium_indicator);
                                                    if (premiumIndicator != null) {
                                                        missingId = R.id.rename_group;
                                                        ImageView renameGroup = (ImageView) ViewBindings.findChildViewById(root,
                                                                R.id.rename_group);
                                                        if (renameGroup != null) {
                                                            missingId = R.id.subscription_text;
                                                            SubscriptionInfoView subscriptionText = (SubscriptionInfoView) ViewBindings.findChildViewById(root,
                                                                    R.id.subscription_text);
                                                            if (subscriptionText != null) {
                                                                missingId = R.id.video_count_progress;
                                                                CircleProgressView videoCountProgress = (CircleProgressView) ViewBindings.findChildViewById(root,
                                                                        R.id.video_count_progress);
                                                                if (videoCountProgress != null) {
                                                                    // The cast requires the inflated layout's root to be
                                                                    // a NestedScrollView.
                                                                    NestedScrollView rootView = (NestedScrollView) root;
                                                                    binding = new GroupCardBinding(rootView, avatar, cardItems,
                                                                            closeButton, groupNameText, muteIndicator, muteBinding,
                                                                            noInternetConnectionView, premiumIndicator, renameGroup,
                                                                            subscriptionText, videoCountProgress);
                                                                    setContentView(rootView);
                                                                    // Run after setContentView so the content view
                                                                    // already exists when insets are applied.
                                                                    WindowInsetsHelper.apply(this);

                                                                    adapter = new GroupCardAdapter();
                                                                    binding.cardItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                                    binding.cardItemsRecyclerView.setAdapter(adapter);
                                                                    // With nested scrolling off, the list scrolls
                                                                    // together with the outer NestedScrollView rather
                                                                    // than on its own.
                                                                    ViewCompat.setNestedScrollingEnabled(binding.cardItemsRecyclerView, false);
                                                                    presenter.isAdmin();

                                                                    // The adapter keeps these and gives them to the
                                                                    // join, leave and add-member holders when those rows
                                                                    // attach, so they must be set before the first
                                                                    // layout.
                                                                    adapter.leaveListener = leaveListener;
                                                                    adapter.joinListener = joinListener;
                                                                    adapter.addMemberListener = addMemberListener;

                                                                    // Closing acts like back, so the caller receives
                                                                    // DEFAULT_RESULT unless finishWithResult already set
                                                                    // a result.
                                                                    binding.closeButton.setOnClickListener(v -> onBackPressed());
                                                                    binding.muteItem.muteButton.setOnClickListener(v -> presenter.onMuteToggled());
                                                                    binding.renameGroup.setOnClickListener(v -> presenter.onRenameClicked());
                                                                    // An active subscription hides the banner; otherwise
                                                                    // the banner is initialised and its taps go to
                                                                    // onSubscriptionClickListener.
                                                                    if (presenter.subscriptionState.isActive()) {
                                                                        binding.subscriptionText.setVisibility(View.GONE);
                                                                    } else {
                                                                        binding.subscriptionText.init();
                                                                        binding.subscriptionText.setListener(onSubscriptionClickListener);
                                                                    }
                                                                    // Hands the binding's offline view to the inherited
                                                                    // noInternetView field.
                                                                    noInternetView = binding.noInternetConnectionView;
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when a view after the mute row is missing;
                                                // missingId already names it, so control goes to the
                                                // final throw.
                                                break findViews;
                                            }
                                            // Reached when the switch was found but the title was
                                            // not.
                                            missingMuteId = R.id.mute_title;
                                        }
                                        // getResourceName turns the id into its full
                                        // "package:type/entry" name, so the message names the
                                        // missing view.
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(muteItem.getResources().getResourceName(missingMuteId)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each other failed lookup ends here, for example a missing close_button gives a message
        // ending in "id/close_button".
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Registers the presenter on the event bus, then subscribes to the group's updates, which
     * carry its members.
     */
    @Override
    public final void onResume() {
        super.onResume();
        GroupCardPresenter cardPresenter = presenter;
        // Registration is undone in onPause, so the presenter receives bus events only between
        // resume and pause.
        cardPresenter.dataSource.register(cardPresenter);
        // Each new state of the group rebuilds the card; loaded on io, shown on the main thread.
        Observable<RawContact> conversation = cardPresenter.groupSettings.observeConversation(cardPresenter.conversationId);
        Disposable conversationSubscription = conversation.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cardPresenter::onConversationUpdated);
        (cardPresenter.groupInfo = new CompositeDisposable()).add(conversationSubscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        GroupCardPresenter cardPresenter = presenter;
        cardPresenter.dataSource.unregister(cardPresenter);
        // clear disposes the update subscription but leaves the container usable.
        cardPresenter.groupInfo.clear();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onStop always follows onPause, so the subscription is already cleared; dispose finishes
        // the container, and the next onResume replaces it.
        presenter.groupInfo.dispose();
    }

    @Override
    public final void setItems(ImmutableList<Map.Entry<Integer, Object>> items) {
        // The adapter receives a copy of items. The full refresh rebinds every row
        // because there is no diffing.
        adapter.items = ImmutableList.copyOf(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showAvatar(RawContact conversation) {
        // Fills the header avatar from the conversation's members.
        binding.avatar.bindMembers(conversation);
    }

    @Override
    public final void updateAvatar(RawContact conversation) {
        if (avatarDialog != null) {
            // Dismissing the previous dialog first means repeated calls never stack avatar
            // dialogs.
            avatarDialog.dismiss();
        }
        avatarDialog = GroupCardDialogs.showAvatarDialog(this);
        avatarDialog.findViewById(R.id.got_it_button).setOnClickListener(v -> avatarDialog.dismiss());
        GroupAvatarView avatarView = avatarDialog.findViewById(R.id.avatar);
        // The dialog's own avatar view is bound with the same conversation as the header.
        avatarView.bindMembers(conversation);
        avatarDialog.show();
    }

    @Override
    public final void setRenameVisible(boolean visible) {
        // GONE also frees the icon's space in the layout.
        binding.renameGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setGroupName(String groupName) {
        this.groupName = groupName;
        binding.groupName.setText(groupName);
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
        // A checked switch means notifications are on: setMuted(true) unchecks it and shows the
        // indicator. INVISIBLE keeps the indicator's space, so the header does not shift when mute
        // changes.
        binding.muteItem.muteButton.setChecked(!muted);
        binding.muteIndicator.setVisibility(muted ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void hideMuteDescription() {
        // Hides the whole mute row, switch included, not only its text.
        binding.muteItem.root.setVisibility(View.GONE);
    }

    @Override
    public final void finishWithResult(boolean changed) {
        Intent data = new Intent();
        // The caller reads whether anything changed from the boolean "group_card_result" extra,
        // sent together with RESULT_OK.
        data.putExtra("group_card_result", changed);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void showSubscriptionEnded(String displayName) {
        // displayName fills the format argument of the string resource.
        String endText = getString(R.string.conversation_end_group_admin_subbed, displayName);
        binding.subscriptionText.setInfoText(endText);
        binding.premiumIndicator.setVisibility(View.VISIBLE);
    }


    @Override
    public final void setVideoCount(int videoPlayed) {
        // The maximum is fixed at 20, so a count of 5 fills a quarter of the circle.
        binding.videoCountProgress.setMaxValue(20);
        binding.videoCountProgress.setValue(videoPlayed);
    }

    @Override
    public final void showNameRequiredDialog() {
        // A name dialog that is already showing is not opened a second time.
        if(nameDialog != null && nameDialog.isShowing()) {
            return;
        }

        // No dialog is shown until a group name has been set.
        if(groupName == null) {
            return;
        }

        nameDialog = GroupCardDialogs.showNameDialog(this);
        // The single button only dismisses the dialog; nothing else happens.
        nameDialog.findViewById(R.id.got_it_button).setOnClickListener(v -> nameDialog.dismiss());
        nameDialog.show();
    }

    /**
     * Forwards the banner's two actions, tapping it and closing it, to the presenter.
     */
    public final SubscriptionInfoView.OnSubscriptionClickListener onSubscriptionClickListener = new SubscriptionInfoView.OnSubscriptionClickListener() {
        @Override
        public void onClicked() {
            presenter.processUpdateClicked();
        }

        @Override
        public void onClosed() {
            presenter.processCloseClicked();
        }
    };

}

/*
 * Shows one contact's card with avatar, name, formatted phone number, a video count and Add,
 * Remove and Block buttons. onCreate inflates the layout, requires each listed view to exist,
 * builds the binding, and picks between the plain count and the progress ring from the
 * subscription status. onResume registers the presenter on its event bus and starts two loads, the
 * contact and the friendship, off the main thread; both subscriptions go into the presenter's
 * disposables, which onPause clears when it unregisters. Results come back through the
 * FriendCardView methods below, which fill the card, toggle the buttons, report errors or close
 * the screen with a result.
 */
package com.telvomex.garage.touch.card.friend;

import androidx.viewbinding.ViewBindings;
import com.squareup.picasso.Picasso;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.grabner.circleprogress.CircleProgressView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.RoundImageView;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import unnamed.AccountHelper;
import unnamed.ActivityFriendCardBinding;
import unnamed.AddFriendClickListener;
import unnamed.CallbackAdapter;
import unnamed.ClickActionHandler;
import unnamed.ContactSummary;
import unnamed.FriendCardPresenter2;
import unnamed.FriendCardView;
import unnamed.FriendErrorAction;
import unnamed.NetworkAwareActivity;
import unnamed.PresenterCallback;
import unnamed.RawContact;
import unnamed.RemoveClickListener;
import unnamed.WindowInsetsHelper;

public class FriendCardActivity extends NetworkAwareActivity implements FriendCardView {

    @Inject
    public FriendCardPresenter2 viewModel;

    @Inject
    public Picasso cardDetails;

    public ActivityFriendCardBinding binding;

    public static final int DEFAULT_FLAG;

    static {
        // Assigned in the static initializer rather than the declaration, so the field is not a
        // compile-time constant and reads of it are not inlined.
        DEFAULT_FLAG = 0;
    }

    /**
     * Handed to the subscription text in onCreate only for non-subscribers; being a final field,
     * the same instance serves the whole life of the activity.
     */
    public final CallbackAdapter progressListener = new CallbackAdapter( this, 1 );

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        WindowInsetsHelper.apply(this);

        // Inflated detached from any parent; setContentView attaches the root once every lookup
        // below has succeeded.
        View view = getLayoutInflater().inflate(R.layout.activity_friend_card, null, false);
        // id of the view currently looked up, reported when it is missing from the layout
        int id = R.id.add;
        // Eighteen lookups nest in a fixed order, and the first null skips straight to the throw
        // at the end. The four guidelines and video_icon are only checked for presence; the other
        // thirteen views are kept and passed to the binding.
        Button addButton = (Button) ViewBindings.findChildViewById(view, R.id.add);
        if (addButton != null) {
            id = R.id.avatar;
            RoundImageView avatar = (RoundImageView) ViewBindings.findChildViewById(view, R.id.avatar);
            if (avatar != null) {
                id = R.id.avatar_guideline_end;
                if (ViewBindings.findChildViewById(view, R.id.avatar_guideline_end) != null) {
                    id = R.id.avatar_guideline_start;
                    if (ViewBindings.findChildViewById(view, R.id.avatar_guideline_start) != null) {
                        id = R.id.block;
                        Button blockButton = (Button) ViewBindings.findChildViewById(view, R.id.block);
                        if (blockButton != null) {
                            id = R.id.guideline_options_height;
                            if (ViewBindings.findChildViewById(view, R.id.guideline_options_height) != null) {
                                id = R.id.guideline_vertical_mid;
                                if (ViewBindings.findChildViewById(view, R.id.guideline_vertical_mid) != null) {
                                    // The root is cast here, after the guidelines but before the
                                    // name lookup, so a layout whose root is not a
                                    // ConstraintLayout fails with a ClassCastException rather than
                                    // the missing-view message.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    id = R.id.name;
                                    TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                                    if (nameView != null) {
                                        id = R.id.no_internet_connection_view;
                                        NoInternetConnectedView noInternetConnectionView =
                                                (NoInternetConnectedView) ViewBindings.findChildViewById(view,
                                                        R.id.no_internet_connection_view);
                                        if (noInternetConnectionView != null) {
                                            id = R.id.phone;
                                            TextView phoneView = (TextView) ViewBindings.findChildViewById(view, R.id.phone);
                                            if (phoneView != null) {
                                                id = R.id.premium_indicator;
                                                ImageView premiumIndicator = (ImageView) ViewBindings.findChildViewById(view,
                                                        R.id.premium_indicator);
                                                if (premiumIndicator != null) {
                                                    id = R.id.remove;
                                                    Button removeButton = (Button) ViewBindings.findChildViewById(view, R.id.remove);
                                                    if (removeButton != null) {
                                                        id = R.id.subscription_text;
                                                        SubscriptionInfoView subscriptionText =
                                                                (SubscriptionInfoView) ViewBindings.findChildViewById(view,
                                                                        R.id.subscription_text);
                                                        if (subscriptionText != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                                    R.id.toolbar);
                                                            if (toolbar != null) {
                                                                id = R.id.video_count;
                                                                TextView videoCount = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.video_count);
                                                                if (videoCount != null) {
                                                                    id = R.id.video_count_layout;
                                                                    LinearLayout videoCountLayout =
                                                                            (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                    R.id.video_count_layout);
                                                                    if (videoCountLayout != null) {
                                                                        id = R.id.video_count_progress;
                                                                        CircleProgressView videoCountProgress =
                                                                                (CircleProgressView) ViewBindings.findChildViewById(view,
                                                                                        R.id.video_count_progress);
                                                                        if (videoCountProgress != null) {
                                                                            id = R.id.video_icon;
                                                                            if (ViewBindings.findChildViewById(view, R.id.video_icon)
                                                                                    != null) {
                                                                                // The root is passed twice, as the binding's root
                                                                                // and again among the child views; no other argument
                                                                                // repeats.
                                                                                binding = new ActivityFriendCardBinding(root,
                                                                                        addButton, avatar, blockButton, root,
                                                                                        nameView, noInternetConnectionView,
                                                                                        phoneView, premiumIndicator, removeButton,
                                                                                        subscriptionText, toolbar, videoCount,
                                                                                        videoCountLayout, videoCountProgress);
                                                                                setContentView(root);

                                                                                setSupportActionBar(binding.toolbar);

                                                                                if (getSupportActionBar() != null) {
                                                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                                                                                }

                                                                                // Visibility is decided only here, once per
                                                                                // creation: subscribers see the count layout with
                                                                                // both ring and subscription text hidden; others see
                                                                                // the ring, while the count layout is hidden and the
                                                                                // subscription text keeps its layout visibility, is
                                                                                // refreshed and gets progressListener. A change in
                                                                                // status while the activity lives is not reflected
                                                                                // until it is recreated.
                                                                                if (viewModel.subscriptionStatus.isSubscribed()) {
                                                                                    binding.videoCountProgress.setVisibility(View.GONE);
                                                                                    binding.subscriptionText.setVisibility(View.GONE);
                                                                                    binding.videoCountLayout.setVisibility(View.VISIBLE);
                                                                                } else {
                                                                                    binding.videoCountProgress.setVisibility(View.VISIBLE);
                                                                                    binding.videoCountLayout.setVisibility(View.GONE);
                                                                                    binding.subscriptionText.update();
                                                                                    binding.subscriptionText.setListener(progressListener);
                                                                                }

                                                                                binding.removeButton.setOnClickListener(new ClickActionHandler( this, 0 ));
                                                                                binding.blockButton.setOnClickListener(new RemoveClickListener( this, 0 ));
                                                                                binding.addButton.setOnClickListener(new AddFriendClickListener( this, 1 ));

                                                                                // Hands the NoInternetConnectedView to the inherited
                                                                                // noInternetView field.
                                                                                noInternetView = binding.noInternetConnectionView;
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the resource of the first view
        // that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration lasts from here to onPause, which unregisters, so the presenter gets bus
        // events only while the card is in the foreground.
        viewModel.eventBus.register(viewModel);
        // contactId is read at each resume, so the presenter must have it set by then; the contact
        // result goes to a PresenterCallback built around the presenter.
        Single<RawContact> contact = viewModel.contactRepository.loadContact(viewModel.contactId);
        Single contactOnMain = contact.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable contactObserver = contactOnMain.subscribe(new PresenterCallback(viewModel, 1));
        Single friendship = viewModel.friendRepository.loadFriendship(viewModel.contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The friendship result is handled by a FriendErrorAction built around the presenter's
        // view rather than the presenter itself.
        Disposable friendshipObserver = friendship.subscribe(new FriendErrorAction(viewModel.view, 0));
        // Both subscriptions are collected so the clear in onPause cancels whichever load is still
        // running; a new pair is added on every resume.
        viewModel.disposables.addAll(contactObserver, friendshipObserver);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishing here without setResult leaves the caller with Android's default
        // RESULT_CANCELED, unlike finishWithResult.
        finish();

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        viewModel.eventBus.unregister(viewModel);
        viewModel.disposables.clear();
    }

    @Override
    public final void finishWithResult() {
        Intent intent = new Intent();
        // The caller receives RESULT_OK with hasAccepted taken from the presenter at the moment of
        // finishing.
        intent.putExtra("hasAccepted", viewModel.hasAccepted());
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public final void showError() {
        // An indefinite snackbar stays until it is dismissed or replaced; it is anchored on the
        // binding's container.
        Snackbar.make(binding.container, R.string.generic_error, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public final void updateButtons(boolean bo) {
        // true shows Remove with Add hidden and false the reverse, so exactly one of the two is
        // visible after any call; Block is made visible either way.
        if (bo) {
            binding.addButton.setVisibility(View.GONE);
            binding.removeButton.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.VISIBLE);
            binding.removeButton.setVisibility(View.GONE);
        }
        binding.blockButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showContact(ContactSummary member) {
        binding.name.setText(member.getName());
        // The raw number is formatted for international display before it is shown.
        binding.phone.setText(AccountHelper.formatInternational(member.phoneNumber()));
        Uri avatar = member.avatar();
        // A null or empty Uri shows the placeholder directly; any other Uri is loaded by Picasso
        // with the placeholder shown until the image arrives.
        if (avatar != null && !Uri.EMPTY.equals(avatar)) {
            cardDetails.load(avatar).placeholder(R.drawable.avatar_placeholder).into(binding.avatar);
        } else {
            binding.avatar.setImageResource(R.drawable.avatar_placeholder);
        }
    }

    /** Subscribers see the plain count; others the ring, full at 20 videos like the group card's. */
    @Override
    public final void setVideoCount(int count) {
        // Both the text and the ring are written on every call, whichever one onCreate left
        // visible; for example a count of 7 shows "7" and fills the ring to 7 of its maximum of
        // 20.
        binding.videoCount.setText(String.valueOf(count));
        binding.videoCountProgress.setMaxValue(20);
        binding.videoCountProgress.setValue(count);
    }

    @Override
    public final void onFriendMissing() {
        // A missing friend is shown to the user only as the generic-error snackbar from showError.
        showError();
    }
}

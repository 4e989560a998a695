/*
 * Runs a conversation screen that shows the messages in a ConversationRecyclerView, newest first,
 * and plays the row under the focus as the user scrolls. It also has a lock mode, in which a
 * camera records a reply. The lifecycle sets the order of work: onCreate builds the view binding
 * and starts unlocked, onStart creates the adapter, asks for camera and microphone and starts the
 * presenter, a grant runs initLayout, onResume subscribes to messages and members once permissions
 * are granted, and onPause and onStop undo this again. The adapter field is non-null only between
 * onStart and onStop, so most entry points return early when it is null. The scroll listener, the
 * card callbacks and updateLockState share the flags isLocked, autoScroll, keepLocked and
 * scrollTargetPosition, and the presenter field must be set before onStart, which reads it at
 * once.
 */
package unnamed;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.collect.Iterators;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.squareup.picasso.Picasso;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.conversation.widget.ConversationItemAnimator;
import com.telvomex.garage.touch.conversation.widget.ConversationLayoutManager;
import com.telvomex.garage.touch.conversation.widget.ConversationRecyclerView;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;
import com.telvomex.garage.touch.widget.UnintrusivePopup;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Subclasses supply the recycler setup, the record button and the per-subclass part of the lock
 * styling through the three abstract methods; everything else about the screen's lifecycle is
 * fixed here by final methods.
 */
public abstract class BaseConversationActivity extends NetworkAwareActivity implements ConversationView {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Built in onCreate from the inflated layout; every view access in this class goes through it,
     * so nothing may touch the views before onCreate has finished.
     */
    public ActivityBaseConversationBinding binding;
    /**
     * Set in onCreate only when a support action bar exists after setSupportActionBar;
     * updateLockState changes its elevation on each lock change.
     */
    public ActionBar actionBar;

    public ConversationStore conversationStore;
    public ConversationRecyclerView recyclerView;
    public ConversationListAdapter adapter;
    /**
     * Read by every lifecycle method from onStart on; its compositeDisposable and executor are
     * replaced in onStart and released in onStop.
     */
    public ChatListState presenter;
    public SoundPlayer soundPlayer;
    /** Loads the thumbnails of the messages. */
    public Picasso thumbnailCache;
    /** Reads the media of the messages. */
    public DataSource.Factory mediaListenerFactory;

    /**
     * Holds the retry that scrollToItem posts on the recycler when the wanted item is not in the
     * list yet.
     */
    public Runnable pendingScrollTask;

    /**
     * Both animations are loaded in onCreate and only set on the message bubble, the fade-in when
     * it is shown and the fade-out when it is hidden.
     */
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    /**
     * Taken from the CONVERSATION_ID extra of the starting intent; it is null when the extra is
     * absent.
     */
    public String conversationId;
    public String title;
    /**
     * isLocked marks lock mode, autoScroll marks playback and scrolling started by the screen
     * rather than the user, permissionsGranted is set once camera and microphone are granted, and
     * keepLocked makes onScrolled stop the focused row instead of playing it until onStop resets
     * it.
     */
    public boolean isGroupChat, autoScroll = false, permissionsGranted,
            isLocked, keepLocked = false;

    /**
     * Set by navigateBack just before it opens FriendActivity because no friend has accepted yet.
     */
    public boolean pendingFriendsLaunch;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * posts it.
     */
    public Handler handler2 = new Handler(Looper.getMainLooper());
    /** The camera of lock mode; the reply it records becomes the preview at the top of the list. */
    public VideoRecorderWrapperView videoRecorder;
    public final VideoRecorderWrapperView.RecorderListener recorderListener = new VideoRecorderWrapperView.RecorderListener() {
        @Override
        public void onRecordingStarted() {
            // The record button shows state 3 while the camera records; scrolling sets 1 and 2,
            // and showCloseButton sets 4.
            binding.recordButton.setState(3);
        }

        @Override
        public void onRecordingStopped() {
            // The clip is handled once it is saved.
        }

        @Override
        public void onVideoSaved(File video) {
            // The recorder is stopped and removed before the retake and location buttons appear,
            // so the camera is released by the time the clip is handed on.
            hideVideoRecorder();
            binding.retakeButton.show();
            binding.locationToggle.show();
            // The file reaches the presenter through a task posted on the main looper, so it runs
            // after this callback has returned.
            handler2.post(new MultiTaskRunnable2(presenter, video, 1));
        }
    };

    /**
     * The last count given to showUnwatchedBubble, kept even while locked so that a reconnect, an
     * unlock or closing the subscription offer can show the bubble again with the same number.
     */
    public int unwatchedCount;

    /**
     * Stays -1 until the first unlocked onScrolled copies the layout manager's currentPosition.
     * playFocusedItem and stopFocusedItem act on the row one past it, so -1 targets position 0.
     */
    public int scrollTargetPosition = -1;

    @Override
    public final void onConnectivityChanged() {
        // Both branches post to the main-looper handler, so the view work runs on the UI thread
        // whatever thread reports the change.
        // The unwatched bubble shows only while connected.
        if (connected) {
            // The stored count is used rather than a fresh one, so the bubble returns with the
            // value it had before the connection dropped.
            handler2.post(() -> showUnwatchedBubble(unwatchedCount));
        } else {
            handler2.post(this::hideBubble);
        }
    }

    /**
     * Switching the location toggle on asks for the location permission first; either way the
     * chat state is refreshed once the answer is in.
     */
    public final CheckableFloatingActionButton.OnCheckedChangeListener onCheckedChangeListener = checked -> {
        // Dexter asks for fine location, and every outcome of the request is reported to
        // locationPermissionListener.
        if (checked) {
            Dexter.withContext(this)
                    .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(this.locationPermissionListener)
                    .check();
        } else {
            // Switching off needs no permission, so the chat state is refreshed at once.
            refreshChatState();
        }
    };

    /**
     * Installed as the callback of the recycler's ConversationItemAnimator in initLayout.
     */
    public final ConversationItemAnimator.Callback itemAnimatorListener = new RecyclerOwner(this);

    /**
     * Drives playback, the seen reports, the conversation-end banner and the onItemShown reports
     * from the list's scroll events.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // End of the position range already handed to onItemShown; it starts at 0 and is capped at
        // the first visible position after each pass.
        public int pendingCount;

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Scroll events after onStop, when the adapter is gone, are ignored.
            if (BaseConversationActivity.this.adapter == null)
                return;
            // A drag hands control to the user: auto playback stops and, if the conversation-end
            // banner is up, it is shrunk away.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // User dragged the list
                binding.recordButton.setState(2);
                stopPlayback();
                if (binding.conversationEndInfo.getVisibility() == View.VISIBLE) {
                    hideRecordButton();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) { // Scrolling stopped
                // When the list settles, the row one past scrollTargetPosition starts playing, as
                // in playFocusedItem.
                RecyclerView.ViewHolder holder = BaseConversationActivity.this.recyclerView.getFocusedHolder();
                if (holder == null)
                    return;
                if (holder instanceof ConversationItemHolder) {
                    // Only the type of the focused holder is tested; the holder started is the one
                    // at scrollTargetPosition + 1, and nothing happens when that row is not laid
                    // out.
                    ConversationItemHolder<?> itemHolder = (ConversationItemHolder<?>) BaseConversationActivity.this.recyclerView.findViewHolderForAdapterPosition(BaseConversationActivity.this.scrollTargetPosition + 1);
                    if (itemHolder != null) {
                        itemHolder.setPlaying(true, BaseConversationActivity.this.autoScroll);
                    }
                }
                // Reaching the end of the list ends auto scrolling and puts the record button in
                // state 1.
                if (BaseConversationActivity.this.recyclerView.isAtLastItem()) {
                    BaseConversationActivity.this.autoScroll = false;
                    BaseConversationActivity.this.binding.recordButton.setState(1);
                }
                ConversationListAdapter adapter = BaseConversationActivity.this.adapter;
                // The ids are reported only when there are some and the adapter allows it;
                // seenListener, set in onStart, gives the presenter a copy and then clears this
                // very set, so the next idle state does not report them again.
                if (!adapter.unseenIds.isEmpty() && adapter.canReportSeen) {
                    adapter.reportedSeen = true;
                    adapter.seenListener.onSeen(adapter.unseenIds);
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (BaseConversationActivity.this.adapter == null)
                return;
            RecyclerView.ViewHolder holder = BaseConversationActivity.this.recyclerView.getFocusedHolder();
            if (holder == null)
                return;
            // Only for conversations without a subscription: the end banner is shown at the last
            // row, and the rows that come into view are reported to the presenter.
            if (!presenter.subscriptions.isSubscribed()) {
                RecyclerView.ViewHolder lastHolder = BaseConversationActivity.this.recyclerView.getFocusedHolder();
                // The banner pops in only when the focused row is the adapter's last position and
                // the screen is not locked.
                if (lastHolder != null && BaseConversationActivity.this.recyclerView.getFocusedHolder().getAdapterPosition() == adapter.getItemCount() - 1) {
                    if (!isLocked) {
                        // Starting from zero scale and alpha makes the 350 ms animation grow the
                        // banner from nothing; setListener(null) drops the listener
                        // hideRecordButton leaves on the view's animator, which would otherwise
                        // set the banner GONE at the end of this animation.
                        binding.conversationEndInfo.setScaleX(0.0f);
                        binding.conversationEndInfo.setScaleY(0.0f);
                        binding.conversationEndInfo.setAlpha(0.0f);

                        binding.conversationEndInfo.setVisibility(View.VISIBLE);
                        binding.conversationEndInfo.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(350).setListener(null);
                    }
                }

                ConversationLayoutManager layoutManager = BaseConversationActivity.this.recyclerView.layoutManager;

                int firstVisible = layoutManager.currentPosition;
                // lastVisible is currentPosition plus the number of laid-out items. With
                // currentPosition 5 and 3 children it is 8, so this pass covers positions
                // pendingCount up to 8.
                int lastVisible = layoutManager.getChildCount() + firstVisible;
                ChatListState state = presenter;
                // Process the messages between the previous and the current end of the visible range,
                // treating negative positions as 0
                int from = this.pendingCount;
                if (from < 0) {
                    from = 0;
                }
                // A layout with nothing laid out gives a lastVisible below 1, so to stays 0 and no
                // range is processed.
                int to = 0;
                if (lastVisible >= 1) {
                    to = lastVisible;
                }
                if (from < to) {
                    // The end is clamped to the message count; with 6 messages and to at 8,
                    // positions up to index 5 are taken.
                    int end = to >= state.messages.size() ? state.messages.size() : to;
                    // Copied, because the presenter may change the list while the copy is walked.
                    List<Object> visible = new ArrayList<>(state.messages.subList(from, end));
                    // onItemShown runs on an io thread for each IdentifiableItem in the range;
                    // other entries of messages are skipped.
                    Observable.fromIterable(visible)
                            .filter(item -> item instanceof IdentifiableItem)
                            .doOnNext(item -> state.onItemShown((IdentifiableItem) item))
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                }
                // Capping at currentPosition means the next pass starts at the first visible row
                // again: with currentPosition 5 and 3 children this pass ends with pendingCount 5,
                // and a later pass at currentPosition 6 covers 5 up to 9, so rows can be reported
                // more than once.
                this.pendingCount = lastVisible;
                if (this.pendingCount > BaseConversationActivity.this.recyclerView.layoutManager.currentPosition) {
                    this.pendingCount = BaseConversationActivity.this.recyclerView.layoutManager.currentPosition;
                }
            }
            // In lock mode the scroll does not move the focus target or change playback.
            if (BaseConversationActivity.this.isLocked)
                return;

            BaseConversationActivity.this.scrollTargetPosition = BaseConversationActivity.this.recyclerView.layoutManager.currentPosition;
            if (holder instanceof ConversationItemHolder) {
                // keepLocked stops the focused row and its neighbour instead of starting playback.
                if (BaseConversationActivity.this.keepLocked) {
                    stopFocusedItem();
                } else {
                    playFocusedItem();
                }
            }
        }
    };

    /**
     * Called from initLayout before initRecordButton, once the camera and microphone are granted.
     */
    public abstract void configureRecycler();

    /**
     * Called by updateLockState with the current isLocked before the shared lock styling is
     * applied.
     */
    public abstract void setLockedMode(boolean locked);

    /** Sets up the record button of the screen; runs once the layout is ready. */
    public abstract void initRecordButton();

    /** Deletes the message for every member of the conversation. */
    public final void deleteForEveryone(IdentifiableItem item) {
        ChatListState state = presenter;
        // The delete is scoped with the conversation id, whereas the type 0 delete in cardListener
        // passes null. On success the presenter drops the item, errors go to Timber, and the
        // presenter's CompositeDisposable holds the subscription so onStop ends it.
        state.compositeDisposable.add(state.repository.deleteMessage(item.getId(), state.conversationId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> state.onMessageDeleted(item), Timber::e));
    }

    /**
     * The record button's tap while locked with a recorded preview finishes the recording: the
     * preview is sent and the list unlocked. False when there is nothing to send.
     */
    public final boolean sendRecording() {
        // Both conditions are needed: the screen must be locked and the presenter must hold a
        // recorded clip.
        if (!isLocked || !presenter.hasRecording()) {
            return false;
        }
        // The lock UI is reset first, so the list is unlocked and the retake and location buttons
        // are hidden before the send starts.
        resetState();
        // The send runs on the presenter's executor, off the main thread; onStart recreates that
        // executor when it is shut down and onStop shuts it down.
        presenter.executor.execute(new RunnableTask(presenter, 2));
        return true;
    }

    /** The record button while the recorder runs ends the clip. False when no recorder runs. */
    public final boolean stopVideoRecorder() {
        if (videoRecorder == null) {
            return false;
        }
        // Returns true as soon as the stop is requested on the running recorder.
        videoRecorder.stopRecorder();
        return true;
    }

    public final void showVideoRecorder() {
        // The container is emptied first, so at most one recorder view sits in it; a new wrapper
        // is made on each call and gets its listener before it is added.
        FrameLayout container = findViewById(R.id.recorder_container);
        container.removeAllViews();
        videoRecorder = new VideoRecorderWrapperView(this);
        videoRecorder.setVideoRecorderWrapperViewListener(recorderListener);
        container.addView(videoRecorder);
    }

    public final void hideVideoRecorder() {
        if (videoRecorder != null) {
            // The recorder is stopped synchronously before its view is removed; clearing the field
            // lets updateLockState and stopVideoRecorder see that no recorder runs, and a second
            // call does nothing.
            videoRecorder.stopRecorderSync();
            ((FrameLayout) findViewById(R.id.recorder_container)).removeAllViews();
            videoRecorder = null;
        }
    }

    /** Drops the recording in progress and goes back to the unlocked list. */
    public final void retakeRecording() {
        // The presenter drops the clip first; resetState then unlocks the screen and hides the
        // retake and location buttons.
        presenter.discardRecording();
        resetState();
    }

    /** Shows a new list of items; may be called off the main thread. */
    public final void showItems(List<IdentifiableItem> items) {
        // The adapter is checked inside the posted block because onStop may have cleared it
        // between the call and the block running.
        runOnUiThread(() -> {
            if (adapter == null) {
                return;
            }
            adapter.setItems(items);
        });
    }

    /**
     * Goes to the oldest received message not yet watched, if any (the list holds the newest
     * first), so that playback moves on through the newer ones. The scroll callback plays the row
     * on the focus; a row not laid out yet plays from the callback of the layout that brings it.
     */
    public final void scrollToFirstUnwatched() {
        if (adapter == null) {
            return;
        }
        // Scanning from the last index finds the oldest match first: with 5 items where positions
        // 4 and 2 are incoming and unwatched, position 4 is chosen. Status 2 is the value
        // onWatched treats as watched.
        for (int position = adapter.items.size() - 1; position >= 0; position--) {
            IdentifiableItem item = adapter.items.get(position);
            if (item.isIncoming() && item.getStatus() != 2) {
                recyclerView.scrollToPosition(position);
                autoScroll = true;
                // The scroll listener is run at once with zero deltas, so focus tracking and
                // playback follow the jump without waiting for a scroll event.
                scrollListener.onScrolled(recyclerView, 0, 0);
                return;
            }
        }
    }

    /** Opens the app's system settings page, where permissions are granted. */
    public final void openAppSettings() {
        // The package URI makes the settings screen open on this app's own details page.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Receives the events of the adapter's item holders; most events from holders no longer
     * attached are ignored.
     */
    public final ConversationListAdapter.ScreenListener cardListener = new ConversationListAdapter.ScreenListener() {

        @Override
        public final void onDeleteSelected(ConversationItemHolder<?> holder, final int type) {
            final IdentifiableItem item = (IdentifiableItem) holder.getItem();
            // Type 0 deletes at once with no conversation id; any other type asks for confirmation
            // and then calls deleteForEveryone.
            if (type == 0) {
                ChatListState state = presenter;
                CompositeDisposable compositeDisposable = state.compositeDisposable;
                Disposable observer = state.repository.deleteMessage(item.getId(), null)
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> state.onMessageDeleted(item), Timber::e);
                compositeDisposable.add(observer);
            } else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(BaseConversationActivity.this);
                builder.content(getString(R.string.delete_message_for_all));
                builder.positiveText(R.string.action_delete);
                builder.negativeText(R.string.action_cancel).onPositive((dialog, which) -> deleteForEveryone(item));
                // Closing the dialog either way makes the holder the playing one again.
                builder.dismissListener(new ConversationDismissListener(BaseConversationActivity.this, holder));
                // Cancelling the dialog also lets the screen turn off again.
                builder.cancelListener(dialog -> clearKeepScreenOn());
                builder.show();
            }
        }

        @Override
        public final void onRetryRequested(ConversationItemHolder<? extends VideoMessage> holder) {
            // A detached holder may be recycled for another item, so its events are dropped.
            if (!holder.attached)
                return;
            IdentifiableItem item = (IdentifiableItem) holder.getItem();
            // The retry is keyed by the item's key, not by its id.
            presenter.repository.retry(item.getKey());
        }

        @Override
        public final void onPlaybackCompleted(ConversationItemHolder<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            // Any completed clip ends auto scrolling; for CardController holders nothing else
            // happens, not even clearing the screen-on flag.
            autoScroll = false;
            if (((ConversationItemHolder) holder) instanceof CardController)
                return;
            // The list holds the newest first, so the next message is one position lower: a clip
            // ending at position 3 scrolls to 2, and position 0 has nothing after it. The move
            // happens only when the list is idle or settling, not while the user drags.
            int holderPosition = holder.getAdapterPosition();
            boolean canNavigate = recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
            if (holderPosition > 0 && canNavigate) {
                stopFocusedItem();
                recyclerView.smoothScrollToPosition(holderPosition - 1);
                // autoScroll is set after the scroll is requested, so the following scroll events
                // are treated as the screen's own.
                autoScroll = true;
                if (binding.conversationEndInfo.getVisibility() == View.VISIBLE)
                    hideRecordButton();
            }
            // The screen-on flag set in onPlaybackStarted is dropped whenever a clip ends.
            clearKeepScreenOn();
        }

        @Override
        public final void onPlaybackPaused(ConversationItemHolder holder) {
            if (!holder.attached)
                return;
            autoScroll = false;
            clearKeepScreenOn();
        }

        @Override
        public final void onPlaybackStarted(ConversationItemHolder<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            // In lock mode playback never turns auto scrolling on.
            autoScroll = isLocked ? false : true;
            // The screen stays on while a clip plays; completion, pause, a cancelled dialog or a
            // user pause clear the flag again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        public final void onLongPressed(ConversationItemHolder<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            // Only incoming messages can be reported; a long press on one's own message only sets
            // isLocked, with no call to updateLockState here.
            IdentifiableItem message = (IdentifiableItem) holder.getItem();
            if (message.isIncoming()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(BaseConversationActivity.this);
                String body = BaseConversationActivity.this.getString(R.string.report_video_body);
                builder.title(BaseConversationActivity.this.getString(R.string.report_video_heading));
                builder.content(body);
                builder.positiveColor(DialogUtils.getActionTextStateList(BaseConversationActivity.this, ContextCompat.getColor(BaseConversationActivity.this, R.color.log_out_text_color)));
                builder.negativeColor(DialogUtils.getActionTextStateList(BaseConversationActivity.this, ContextCompat.getColor(BaseConversationActivity.this, R.color.medium_grey)));
                builder.positiveText(R.string.report_video_button);
                // negativeText returns the same builder, so both click handlers land on the dialog
                // built above.
                MaterialDialog.Builder dismissBuilder = builder.negativeText(R.string.dismiss);
                dismissBuilder.onPositive((dialog, which) -> presenter.reportVideo(message));
                dismissBuilder.onNegative((dialog, which) -> dialog.dismiss());
                // Closing the report dialog either way gives playback back to the holder, as in
                // the delete dialog.
                builder.dismissListener(new ConversationDismissListener(BaseConversationActivity.this, holder));
                builder.cancelListener(dialog -> clearKeepScreenOn());
                builder.show();
            } else {
                isLocked = true;
            }
        }

        @Override
        public final void onWatched(ConversationItemHolder<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            IdentifiableItem item = (IdentifiableItem) holder.getItem();
            ChatListState state = presenter;
            if (item != null) {
                String id = item.getId();
                // Only incoming messages not yet at status 2 are marked; the result is ignored and
                // errors go to Timber.
                boolean watched = item.getStatus() == 2;
                if (item.isIncoming() && !watched) {
                    state.repository.markWatched(id, state.conversationId)
                            .subscribeOn(Schedulers.io())
                            .subscribe(() -> { }, Timber::e);
                }
            }
        }

        @Override
        public final void onFlipFaceChanged(int position) {
            // The chosen face is kept on the presenter's preview item and put back in the
            // adapter's first slot without a redraw, because update is false; getPreviewPosition
            // reads it later.
            ChatListState state = presenter;
            PreviewItem item = state.previewItem;
            if (item != null) {
                item.flipFace = position;
                ((BaseConversationActivity) state.view).replaceFirstItem(item, false);
            }
            RecyclerView.ViewHolder videoHolder = recyclerView.getFocusedHolder();
            if (videoHolder instanceof VideoMessageViewHolder) {
                // If the user has paused the focused player, the screen may turn off again.
                if (((VideoMessageViewHolder) videoHolder).playerView.userPausedPlayer) {
                    clearKeepScreenOn();
                }
            }
        }

        @Override
        public final void onLockReleased() {
            // Only clears the flag; the lock styling is left as it is.
            if (BaseConversationActivity.this.isLocked)
                BaseConversationActivity.this.isLocked = false;
        }
    };

    public final void showCameraRationale() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The dialog cannot be cancelled, so OK, which asks again, is its only way out; each
        // further denial brings this dialog back.
        builder.cancelable(false);
        builder.title(R.string.camera_permission_title);
        builder.content(R.string.camera_permission_message);
        builder.positiveText(R.string.action_ok);
        // OK asks for the permissions again.
        builder.onPositive((dialog, which) -> requestPermissions());
        builder.show();
    }

    /**
     * Both grant paths set permissionsGranted, which onResume and updateLockState read, and run
     * initLayout, which can therefore run more than once.
     */
    public final PermissionCallback cameraPermissionListener = new PermissionCallback() {
        @Override
        public final void onGranted() {
            BaseConversationActivity.this.permissionsGranted = true;
            BaseConversationActivity.this.initLayout();
        }

        @Override
        public final void onDenied() {
            BaseConversationActivity.this.showCameraRationale();
        }

        @Override
        public final void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                BaseConversationActivity.this.permissionsGranted = true;
                BaseConversationActivity.this.initLayout();
                return;
            }
            // Each denied permission is handled on its own: if the system will no longer ask, the
            // settings dialog opens; otherwise the rationale is shown again. Two denied
            // permissions can therefore open two dialogs.
            for (PermissionDeniedResponse denied : report.getDeniedPermissionResponses()) {
                if (denied.getPermissionName().equals(Manifest.permission.CAMERA)
                        && !BaseConversationActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    BaseConversationActivity.this.showPermissionSettingsDialog(Manifest.permission.CAMERA);
                    continue;
                }
                if (denied.getPermissionName().equals(Manifest.permission.RECORD_AUDIO)
                        && !BaseConversationActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    BaseConversationActivity.this.showPermissionSettingsDialog(Manifest.permission.RECORD_AUDIO);
                    continue;
                }
                BaseConversationActivity.this.showCameraRationale();
            }
        }
    };

    public final void showPermissionSettingsDialog(String permission) {
        // The shared settings dialog is rebuilt from its builder so it cannot be cancelled and
        // gets its own decline action.
        MaterialDialog.Builder builder = PermissionDialogs.createSettingsDialog(this, permission).getBuilder();
        builder.cancelable(false);
        // Declining leaves the screen, which cannot work without the permission.
        builder.onNegative((dialog, which) -> finish());
        builder.show();
    }

    /**
     * Returns the flip face of the first item when that item uses the player preview layout, and 0
     * when there is no adapter or the first item is another kind of row.
     */
    public final int getPreviewPosition() {
        int position = 0;
        if (adapter != null) {
            PreviewModel item = (PreviewModel) adapter.items.get(0);
            if (item.getLayoutId(adapter.layoutConfig) == R.layout.item_player_preview) {
                position = ((PreviewItem) item).flipFace;
            }
        }
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initLayout() {
        recyclerView.setHasFixedSize(true);
        // Removing the listener before adding it keeps a single copy when initLayout runs again
        // after a later grant.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setConversationItemClickListener(new SwitchDelegate(this, 2));
        ((ConversationItemAnimator) recyclerView.getItemAnimator()).callback = itemAnimatorListener;
        binding.locationToggle.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.toolbarBackButton.setOnClickListener(view -> onBackPressed());
        binding.conversationEndInfo.init();
        binding.conversationEndInfo.setListener(mediaListenerField);
        // The subclass configures the recycler before it sets up the record button.
        configureRecycler();
        initRecordButton();
        // A touch on the list while auto-scrolling hands the scrolling back to the user.
        recyclerView.setOnTouchListener((view, event) -> {
            autoScroll = false;
            // Returning false leaves the touch to the RecyclerView, so the user's scrolling still
            // works.
            return false;
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard stays hidden on this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Inflated without a parent; the root becomes the content view once every required child
        // is found.
        View root = getLayoutInflater().inflate(R.layout.activity_base_conversation, null, false);
        // id is updated before each lookup, so if one lookup returns null the exception below
        // names that view.
        int id = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(root, id);
        if (avatar != null) {
            id = R.id.avatar_text;
            TextView avatarText = (TextView) ViewBindings.findChildViewById(root, id);
            if (avatarText != null) {
                id = R.id.avatar_toolbar;
                ConstraintLayout avatarToolbar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (avatarToolbar != null) {
                    id = R.id.avatars_barrier;
                    Barrier avatarsBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
                    if (avatarsBarrier != null) {
                        id = R.id.avatars_barrier_bottom;
                        Barrier avatarsBarrierBottom = (Barrier) ViewBindings.findChildViewById(root, id);
                        if (avatarsBarrierBottom != null) {
                            id = R.id.avatars_barrier_side;
                            Barrier avatarsBarrierSide = (Barrier) ViewBindings.findChildViewById(root, id);
                            if (avatarsBarrierSide != null) {
                                id = R.id.back_button_width_guideline;
                                Guideline backButtonWidthGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
                                if (backButtonWidthGuideline != null) {
                                    id = R.id.conversation_end_info;
                                    SubscriptionInfoView conversationEndInfo = (SubscriptionInfoView) ViewBindings.findChildViewById(root, id);
                                    if (conversationEndInfo != null) {
                                        id = R.id.conversation_lock_background;
                                        View conversationLockBackground = ViewBindings.findChildViewById(root, id);
                                        if (conversationLockBackground != null) {
                                            id = R.id.fragment_placeholder;
                                            FrameLayout fragmentPlaceholder = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                            if (fragmentPlaceholder != null) {
                                                id = R.id.group_avatar;
                                                GroupAvatarView groupAvatar = (GroupAvatarView) ViewBindings.findChildViewById(root, id);
                                                if (groupAvatar != null) {
                                                    id = R.id.location_toggle;
                                                    CheckableFloatingActionButton locationToggle = (CheckableFloatingActionButton) ViewBindings.findChildViewById(root, id);
                                                    if (locationToggle != null) {
                                                        id = R.id.message_bubble;
                                                        TextView messageBubble = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (messageBubble != null) {
                                                            id = R.id.no_internet_connection_view;
                                                            NoInternetConnectedView noInternetConnectionView = (NoInternetConnectedView) ViewBindings.findChildViewById(root, id);
                                                            if (noInternetConnectionView != null) {
                                                                id = R.id.notification_layout;
                                                                UnintrusivePopup notificationLayout = (UnintrusivePopup) ViewBindings.findChildViewById(root, id);
                                                                if (notificationLayout != null) {
                                                                    // The root itself is the PokeOverlayLayout and is
                                                                    // passed twice to the binding.
                                                                    PokeOverlayLayout pokeOverlayLayout = (PokeOverlayLayout) root;
                                                                    id = R.id.premium_indicator;
                                                                    ImageView premiumIndicator = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                    if (premiumIndicator != null) {
                                                                        id = R.id.record_button;
                                                                        RecorderButton recordButton = (RecorderButton) ViewBindings.findChildViewById(root, id);
                                                                        if (recordButton != null) {
                                                                            id = R.id.recycler;
                                                                            ConversationRecyclerView recycler = (ConversationRecyclerView) ViewBindings.findChildViewById(root, id);
                                                                            if (recycler != null) {
                                                                                id = R.id.retake_button;
                                                                                FloatingActionButton retakeButton = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
                                                                                if (retakeButton != null) {
                                                                                    id = R.id.screen_name_end_guideline;
                                                                                    Guideline screenNameEndGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
                                                                                    if (screenNameEndGuideline != null) {
                                                                                        id = R.id.small_buttons_bottom_guideline;
                                                                                        Guideline smallButtonsBottomGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
                                                                                        if (smallButtonsBottomGuideline != null) {
                                                                                            id = R.id.small_buttons_top_guideline;
                                                                                            Guideline smallButtonsTopGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
                                                                                            if (smallButtonsTopGuideline != null) {
                                                                                                id = R.id.toolbar;
                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                                                                                if (toolbar != null) {
                                                                                                    id = R.id.toolbar_back_button;
                                                                                                    ImageButton toolbarBackButton = (ImageButton) ViewBindings.findChildViewById(root, id);
                                                                                                    if (toolbarBackButton != null) {
                                                                                                        id = R.id.toolbar_guideline;
                                                                                                        Guideline toolbarGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
                                                                                                        if (toolbarGuideline != null) {
                                                                                                            // The barriers and guidelines are only checked to
                                                                                                            // exist; they are not part of the binding.
                                                                                                            binding = new ActivityBaseConversationBinding(pokeOverlayLayout, avatar,
                                                                                                                    avatarText, conversationEndInfo,
                                                                                                                    conversationLockBackground, fragmentPlaceholder, groupAvatar, locationToggle,
                                                                                                                    messageBubble, noInternetConnectionView,
                                                                                                                    pokeOverlayLayout, premiumIndicator, recordButton,
                                                                                                                    recycler, retakeButton, toolbar,
                                                                                                                    toolbarBackButton);
                                                                                                            setContentView(pokeOverlayLayout);
                                                                                                            recyclerView = binding.recycler;
                                                                                                            // Clips the avatar image to its outline.
                                                                                                            binding.avatar.setClipToOutline(true);

                                                                                                            setSupportActionBar(binding.toolbar);

                                                                                                            conversationId = getIntent().getStringExtra("CONVERSATION_ID");

                                                                                                            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                                                                                                            fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

                                                                                                            if (getSupportActionBar() != null) {
                                                                                                                actionBar = getSupportActionBar();
                                                                                                                actionBar.setDisplayShowTitleEnabled(false);
                                                                                                                actionBar.setDisplayHomeAsUpEnabled(false);
                                                                                                            }
                                                                                                            // The screen starts unlocked; this needs binding,
                                                                                                            // recyclerView and actionBar, so it comes after all
                                                                                                            // three are assigned.
                                                                                                            resetState();
                                                                                                            binding.retakeButton.setOnClickListener(view -> retakeRecording());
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                + root.getResources().getResourceName(id));
    }

    /** Shows a rationale dialog; once it is closed the permissions are asked for. */
    public final void showPermissionDialog(MaterialDialog d) {
        // The OK button only dismisses; any dismissal, including back, triggers the permission
        // request below.
        d.getCustomView().findViewById(R.id.permission_ok_button).setOnClickListener(view -> d.dismiss());
        d.setOnDismissListener(dialog -> requestPermissions());
        d.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clear ends the presenter's subscriptions but keeps the CompositeDisposable usable, so
        // onResume can add to it again.
        presenter.compositeDisposable.clear();
        // Playback stops and the camera is released while the screen is not in the foreground.
        stopPlayback();
        hideVideoRecorder();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // permissionsGranted is set by cameraPermissionListener; while it is false, nothing is
        // subscribed until a later onResume.
        if (permissionsGranted) {
            ChatListState state = presenter;
            CompositeDisposable compositeDisposable = state.compositeDisposable;
            // The list is rebuilt from the messages and the conversation's members whenever
            // either changes.
            compositeDisposable.add(Observable.combineLatest(state.observeMessages(), state.observeMembers(), state::buildItems)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::showItems, Timber::e));
            // All notifications are cancelled while the conversation is in front, and the
            // presenter is marked active and refreshed.
            state.notificationManager.cancelAll();
            state.setActive(true);
            state.refresh();
        }
    }

    @Override
    public void onStart() {
        // A new adapter is made on each start and dropped in onStop, and the null checks
        // throughout the class follow that window.
        adapter = new ConversationListAdapter(mediaListenerFactory, thumbnailCache, tapListener, cardListener);
        // Seen messages are handed to the presenter once, then forgotten by the adapter.
        adapter.seenListener = ids -> {
            presenter.markSeen(new ArrayList<>(ids));
            // The set passed in is the adapter's unseenIds, so clearing it here stops the next
            // idle scroll from reporting the same ids.
            ids.clear();
        };
        recyclerView.setAdapter(adapter);
        // Both missing gives the combined rationale; with one granted, the other one's rationale
        // is shown, so a denied camera with a granted microphone shows the video rationale. With
        // both granted, permissions are requested directly and the grant runs initLayout.
        final boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasMicrophonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        if (!hasCameraPermission && !hasMicrophonePermission)
            showPermissionDialog(PermissionDialogs.createRationaleDialog(this, getString(R.string.cam_mic_permission_rationale)));
        else {
            boolean showCameraRationale = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
            boolean showMicrophoneRationale = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
            if (showCameraRationale) {
                showPermissionDialog(PermissionDialogs.createRationaleDialog(this, getString(R.string.video_permission_rationale)));
            } else if (showMicrophoneRationale) {
                showPermissionDialog(PermissionDialogs.createRationaleDialog(this, getString(R.string.microphone_permission_rationale)));
            } else {
                requestPermissions();
            }
        }
        ChatListState state = presenter;
        // The presenter follows connectivity while the screen is started; onStop removes it.
        state.connectionMonitor.addListener(state);
        // onStop shuts the executor down, so it is recreated here on a restart.
        if (state.executor.isShutdown()) {
            state.executor = Executors.newCachedThreadPool();
        }
        // onStop disposes the previous CompositeDisposable, and a disposed one would dispose
        // anything added to it at once, so a fresh one is made.
        CompositeDisposable compositeDisposable = state.compositeDisposable = new CompositeDisposable();
        Disposable openObserver = state.repository.openConversation(state.conversationId)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
        compositeDisposable.add(openObserver);
        // The presenter follows the conversation while the screen is started; onStop ends it.
        state.start();

        // A forward is handled only for the forward action while forwardPending is set; onStop
        // clears that flag.
        if (state.intent.getAction() != null
                && state.intent.getAction().equals("com.telvomex.garage.touch.conversation.ACTION_FORWARD")
                && state.forwardPending) {
            state.firstLoad = false;
            String forwardMessageId = state.forwardMessageId;
            if (forwardMessageId != null) {
                // The forwarded message is loaded off the main thread and handed to the presenter
                // on it.
                compositeDisposable.add(state.repository.getMessage(forwardMessageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(state::forwardMessage, Timber::e));
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the application context and unregistered in onStop; super.onStart runs
        // only after all of this setup.
        getApplicationContext().registerReceiver(screenReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public final void onStop() {
        ChatListState state = presenter;
        state.setActive(false);
        state.connectionMonitor.removeListener(state);
        // Each key with a pending update yields one repository update, run after the save below.
        Set<String> keys = state.pendingUpdates.keySet();
        List<Completable> list = new ArrayList<>();
        for (String key : (Set<String>) keys) {
            list.add(state.repository.updateItem(key, state.conversationId));
        }
        // The repository cleanup is started on its own and its result is ignored.
        state.repository.cleanup().subscribeOn(Schedulers.io()).subscribe();
        // The shown items are saved first, then the pending updates run.
        Completable saveAll = Observable.fromIterable(new ArrayList<Object>(state.messages))
                .filter(item -> item instanceof IdentifiableItem)
                .doOnNext(item -> state.saveItem((IdentifiableItem) item))
                .toList()
                .ignoreElement();
        // merge starts all updates together; andThen starts them only once the saves have
        // completed, and errors go to Timber.
        Completable updates = Completable.merge(list);
        saveAll.andThen(updates).subscribeOn(Schedulers.io()).subscribe(() -> { }, Timber::e);
        // Ends every subscription added since onStart, including the list subscription from
        // onResume.
        state.compositeDisposable.dispose();
        state.disposables.clear();
        // The executor takes no new tasks after this; tasks already submitted may still run.
        state.executor.shutdown();
        state.forwardPending = false;
        if (adapter.subscription != null) {
            adapter.subscription.dispose();
        }
        // A null adapter marks the screen as stopped for every null check in the class.
        adapter = null;
        super.onStop();
        keepLocked = false;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        try {
            getApplicationContext().unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver was not registered
        }
    }

    public final void showUnwatchedBubble(int unwatched) {
        // The count is stored before the lock check, so a locked screen remembers it for when it
        // unlocks.
        unwatchedCount = unwatched;
        if (isLocked)
            return;

        binding.messageBubble.setAnimation(fadeInAnimation);
        // A count of 0 or below hides the bubble; otherwise the plural string receives the count
        // twice, to pick the form and fill it in.
        if (unwatched > 0) {
            binding.messageBubble.setVisibility(View.VISIBLE);
            String unwatchedText = getResources().getQuantityString(R.plurals.conversation_unwatched_videos_bubble_message,
                    unwatched, unwatched);
            binding.messageBubble.setText(unwatchedText);
            // A tap goes to the oldest unwatched video.
            binding.messageBubble.setOnClickListener(view -> scrollToFirstUnwatched());
        } else {
            hideBubble();
        }
    }

    public final void hideBubble() {
        binding.messageBubble.setAnimation(fadeOutAnimation);
        binding.messageBubble.setVisibility(View.GONE);
    }

    public final void updateLockState() {
        // The lock background view is hidden on each lock change, posted to the UI thread; the
        // subclass then applies its part before the shared styling below.
        setLockUiAsync(false);
        setLockedMode(isLocked);
        if (isLocked) {
            // Lock mode records a reply: the recorder shows over the list (with the permissions).
            if (permissionsGranted && !presenter.hasRecording() && videoRecorder == null) {
                showVideoRecorder();
            }
            ConversationRecyclerView view = recyclerView;
            view.locked = true;
            view.refreshLockState();
            // The item decoration is dimmed to alpha 50 of 255, about a fifth, and the layout
            // manager stops scrolling.
            view.itemDecoration.paint.setAlpha(50);
            view.layoutManager.scrollEnabled = false;
            // A flat toolbar in the lock colour joins the lock overlay behind the list.
            actionBar.setElevation(0.0F);
            binding.toolbar.setBackgroundResource(R.color.conversation_lock_color);
            hideBubble();
            binding.conversationLockBackground.setBackground(ContextCompat.getDrawable(this, R.drawable.lock_mode_overlay));
            if (binding.premiumIndicator.getVisibility() == View.VISIBLE)
                binding.premiumIndicator.setAlpha(0.3f);
        } else {
            // Unlocking releases the camera and restores the toolbar, the decoration alpha and
            // scrolling.
            hideVideoRecorder();
            actionBar.setElevation(3.0F);
            binding.toolbar.setBackgroundResource(R.color.md_grey_100);
            binding.conversationLockBackground.setBackground(null);
            ConversationRecyclerView view = recyclerView;
            view.locked = false;
            view.refreshLockState();
            view.itemDecoration.paint.setAlpha(255);
            view.layoutManager.scrollEnabled = true;
            // The unwatched bubble comes back only while connected, as in onConnectivityChanged.
            if (connected)
                showUnwatchedBubble(unwatchedCount);
            if (binding.premiumIndicator.getVisibility() == View.VISIBLE)
                binding.premiumIndicator.setAlpha(1);
        }
    }

    /** The conversation-end banner's upgrade click opens the subscription offer. */
    public final SubscriptionInfoView.Listener mediaListenerField = this::showPlaceholderFragment;

    /**
     * Undoes showPlaceholderFragment when the subscription offer is closed.
     */
    public final SubscriptionFragment.Listener fragmentListener = new SubscriptionFragment.Listener() {
        @Override
        public final void onClosed() {
            // Pop every entry of the back stack
            FragmentManager fm = getSupportFragmentManager();
            // The count is read once and one pop is queued per entry: 2 entries queue 2 pops.
            int count = fm.getBackStackEntryCount();

            for (int i = 0; i < count; i++) {
                fm.popBackStack();
            }
            binding.toolbarBackButton.setVisibility(View.VISIBLE);
            binding.recordButton.setClickable(true);
            ChatListState state = presenter;
            // The usage days pick the variant reported: below 15 nothing is reported, 15 to 20
            // report 1, and 21 or more report 2; 18 days report 1. The report runs on an io
            // thread.
            int days = state.usageDays;
            int variant = 0;
            if (days >= 15 && days < 21) {
                variant = 1;
            } else if (days >= 21) {
                variant = 2;
            }
            if (variant != 0) {
                final int offerVariant = variant;
                Completable.fromAction(() -> state.subscriptions.reportOfferClosed(state.conversationId, offerVariant))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
            showUnwatchedBubble(unwatchedCount);
            // The placeholder is hidden and stops taking clicks, so touches reach the list again.
            binding.fragmentPlaceholder.setVisibility(View.GONE);
            binding.fragmentPlaceholder.setClickable(false);
        }
    };

    public final TapListener tapListener = new TapListener() {
    };

    public final void requestPermissions() {
        // The results arrive at cameraPermissionListener, whose grant paths run initLayout.
        PermissionRequester.request(this, cameraPermissionListener);
    }

    /**
     * Every outcome except a denial refreshes the chat state with the current flags.
     */
    public final PermissionCallback locationPermissionListener = new PermissionCallback() {
        @Override
        public final void onGranted() {
            BaseConversationActivity.this.refreshChatState();
        }

        @Override
        public final void onPermissionsChecked(MultiplePermissionsReport report) {
            BaseConversationActivity.this.refreshChatState();
        }

        @Override
        public final void onCancelled() {
            BaseConversationActivity.this.refreshChatState();
        }

        @Override
        public final void onDenied() {
            // A permanent denial opens the settings dialog, where the positive button goes to this
            // app's settings page.
            if (!BaseConversationActivity.this.shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                MaterialDialog.Builder builder = PermissionDialogs.createSettingsDialog(BaseConversationActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION).getBuilder();
                builder.onNegative((dialog, which) -> dialog.dismiss());
                builder.onPositive((dialog, which) -> openAppSettings());
                builder.show();
            }
            // Any denial switches the toggle back off.
            if (BaseConversationActivity.this.binding.locationToggle.isChecked()) {
                BaseConversationActivity.this.binding.locationToggle.setChecked(false);
            }
        }
    };

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_SCREEN_OFF is registered too but does nothing here.
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // Screen on and user present resume playback, but only when the keyguard is not
            // restricting input.
            if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_ON)) {
                if (!km.inKeyguardRestrictedInputMode()) {
                    playFocusedItem();
                }
            }
        }
    };

    public final void refreshChatState() {
        // Sends the group flag and the current lock flag to the presenter.
        presenter.updateState(isGroupChat, isLocked);
    }

    public final void playFocusedItem() {
        // The focused holder only gates the call; the row started is the one at
        // scrollTargetPosition + 1, so with scrollTargetPosition 4 the holder at position 5 plays,
        // and a row not laid out is skipped.
        RecyclerView.ViewHolder viewHolder = recyclerView.getFocusedHolder();
        if (viewHolder == null)
            return;

        if (viewHolder instanceof ConversationItemHolder) {
            ConversationItemHolder<?> dragHolder = (ConversationItemHolder<?>) recyclerView.findViewHolderForAdapterPosition(scrollTargetPosition + 1);
            if (dragHolder != null) {
                dragHolder.setPlaying(true, autoScroll);
            }
        }
    }

    public final void stopFocusedItem() {
        RecyclerView.ViewHolder viewHolder = recyclerView.getFocusedHolder();
        if (viewHolder == null)
            return;

        if (viewHolder instanceof ConversationItemHolder) {
            ((ConversationItemHolder<?>) viewHolder).setPlaying(false, autoScroll);
            ConversationItemHolder<?> dragHolder = (ConversationItemHolder<?>) recyclerView.findViewHolderForAdapterPosition(scrollTargetPosition + 1);
            if (dragHolder == null)
                return;
            dragHolder.setPlaying(false, autoScroll);
        }
    }

    public final void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 sets the location toggle from the result; other result codes leave it as it
        // is.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    binding.locationToggle.setChecked(true);
                    break;
                case Activity.RESULT_CANCELED:
                    binding.locationToggle.setChecked(false);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 2) {
            // Request 2 opens the avatar grid when the result says the request was accepted, and
            // the friends screen otherwise.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Class cls;
                if (data.getBooleanExtra("hasAccepted", false))
                    cls = AvatarGridActivity.class;
                else
                    cls = FriendActivity.class;
                openScreen(cls);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        Intent intent = getIntent();
        // A forward intent leaves directly when locked, and otherwise goes up like navigateBack;
        // any other action uses the default back handling.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.telvomex.garage.touch.conversation.ACTION_FORWARD":
                    if (BaseConversationActivity.this.isLocked) {
                        finish();
                    } else {
                        navigateBack();
                    }
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        } else {
            // Without an action, back while locked with a recorded clip discards it through the
            // retake button instead of leaving.
            if (BaseConversationActivity.this.isLocked && presenter.hasRecording()) {
                binding.retakeButton.performClick();
            } else {
                navigateBack();
            }
        }
    }

    public final void navigateBack() {
        // A held recording is discarded first, and a second back is then needed to leave.
        if (presenter.hasRecording()) {
            binding.retakeButton.performClick();
        } else {
            Class<?> cls;
            // The avatar grid needs an accepted friend; without one the friends screen opens and
            // pendingFriendsLaunch records this.
            if (presenter.hasAcceptedFriends()) {
                cls = AvatarGridActivity.class;
            } else {
                pendingFriendsLaunch = true;
                cls = FriendActivity.class;
            }
            openScreen(cls);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The activity is finished and started again rather than reused, so onCreate reads the new
        // intent's extras.
        finish();
        // setIntent makes getIntent() return the new intent, so the restart uses it.
        startActivity(getIntent());
    }

    public final void stopPlayback() {
        // autoScroll is cleared first, so the setPlaying calls below are made with it false.
        autoScroll = false;
        final ConversationItemHolder<?> holder = (ConversationItemHolder<?>) recyclerView.getFocusedHolder();
        if (holder == null)
            return;

        stopFocusedItem();
        // A second stop of the same holder is posted to run after the current work on the main
        // looper.
        handler2.post(() -> holder.setPlaying(false, false));
    }

    public final void scrollToItem(IdentifiableItem item, int retries) {
        if (adapter == null)
            return;

        int position = 0;
        ArrayList<IdentifiableItem> copy = adapter.items;
        // The item is matched by id, since the adapter may hold another instance of the same
        // message.
        position = Iterators.indexOf(copy.iterator(), candidate -> candidate.getId().equals(item.getId()));
        if (position != -1) {
            recyclerView.smoothScrollToPosition(position);
            autoScroll = true;
            playFocusedItem();
        } else if (retries > 0) {
            pendingScrollTask = new DispatchTask(this, item, retries, 0);
            recyclerView.postDelayed(pendingScrollTask, 1500L);
        }
    }

    public final void showAddFriendBubble(String firstName) {
        binding.messageBubble.setAnimation(fadeInAnimation);
        // The first name is put into the bubble text.
        String firendMsg = getString(R.string.conversation_add_friend_bubble_message, firstName);
        binding.messageBubble.setText(firendMsg);
        binding.messageBubble.setVisibility(View.VISIBLE);
        // A tap opens the add-friend dialog of the private conversation.
        binding.messageBubble.setOnClickListener(view -> ((BaseCallback) this).showAddFriendDialog());
    }

    public final void openScreen(Class<?> cls) {
        Intent upIntent = new Intent(this, cls);
        // When going up needs a new task, or this is the task's root, a back stack with the
        // target's parents is built; otherwise NavUtils returns up to the target within this task.
        boolean upNeedsTask = NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot();
        if (!upNeedsTask) {
            NavUtils.navigateUpTo(this, upIntent);
        } else {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(upIntent);
            stackBuilder.startActivities();
        }
    }

    public final void replaceFirstItem(IdentifiableItem item, boolean update) {
        if (adapter == null)
            return;

        // The first slot is swapped in place in the adapter's list, and an empty list is left as
        // it is; only update set to true redraws the row.
        if (!adapter.items.isEmpty()) {
            adapter.items.remove(0);
            adapter.items.add(0, item);
            if (update) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    public final void hideRecordButton() {
        // Shrinks and fades the conversation-end banner over 350 ms and then sets it GONE; the
        // listener stays on the view's animator until onScrolled clears it.
        binding.conversationEndInfo.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(350L).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                binding.conversationEndInfo.setVisibility(View.GONE);
            }
        });
    }

    public final void setLockUiAsync(final boolean enabled) {
        // Posted to the UI thread, so it may be called from any thread.
        runOnUiThread(() -> binding.conversationLockBackground.setVisibility(enabled ? View.VISIBLE : View.GONE));
    }

    public final void showPlaceholderFragment() {
        // The offer replaces anything in the placeholder and adds a back stack entry, which
        // onClosed pops again.
        FragmentManager fm = getSupportFragmentManager();
        SubscriptionFragment fragment = new SubscriptionFragment();

        binding.messageBubble.setVisibility(View.GONE);

        fragment.listener = fragmentListener;
        fm.beginTransaction()
                .replace(R.id.fragment_placeholder, fragment, null)
                .addToBackStack(null)
                .commit();

        // While the offer is up the back button is hidden, the record button does not respond, and
        // the clickable placeholder catches touches meant for the list.
        binding.toolbarBackButton.setVisibility(View.GONE);
        binding.recordButton.setClickable(false);
        binding.fragmentPlaceholder.setVisibility(View.VISIBLE);
        binding.fragmentPlaceholder.setClickable(true);
    }

    public final void resetState() {
        // The lock flag is cleared and the retake and location buttons hidden before
        // updateLockState applies the unlocked styling.
        isLocked = false;
        binding.retakeButton.hide();
        binding.locationToggle.hide();
        binding.locationToggle.setChecked(false);
        updateLockState();
    }

    public final void showCloseButton() {
        // The record button switches to state 4 and then closes the screen on a tap, in place of
        // its usual action.
        binding.recordButton.setState(4);
        binding.toolbarBackButton.setClickable(true);
        binding.toolbarBackButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_black54_24dp));
        binding.recordButton.setOnClickListener(view -> finish());
    }

}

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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.common.ui.CheckableFloatingActionButton;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.conversation.widget.ConversationAnimator;
import com.telvomex.garage.touch.conversation.widget.ConversationLayoutManager;
import com.telvomex.garage.touch.conversation.widget.ConversationRecyclerView;
import com.telvomex.garage.touch.conversation.widget.PokeOverlayLayout;
import com.telvomex.garage.touch.conversation.widget.RecorderButton;
import com.telvomex.garage.touch.friends.FriendActivity;
import com.telvomex.garage.touch.widget.GroupAvatarView;
import com.telvomex.garage.touch.widget.NoInternetConnectedView;
import com.telvomex.garage.touch.widget.UnintrusivePopup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

public abstract class BaseConversationActivity extends NetworkAwareActivity implements ConversationView {

    public static final int DEFAULT_POSITION = 0;

    public ActivityBaseConversationBinding binding;
    public s2 actionBar;

    public ConversationStore helper;
    public ConversationRecyclerView recyclerView;
    public ConversationAdapter adapter;
    public ChatListState presenter;
    public SoundPlayer disposables;
    public ImageLoader sendListener;
    public MediaHandler.Listener mediaListener;

    public cn pendingScrollTask;

    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public String conversationId;
    public String title;
    public boolean isGroupChat, autoScroll = false, permissionsGranted,
            isLocked, keepLocked = false;

    public boolean pendingFriendsLaunch;
    public Handler handler2 = new Handler(Looper.getMainLooper());

    public int unwatchedCount;

    /**
     * Starts at -1, so the first scrollTargetPosition + 1 lookup asks for position 0.
     */
    public int scrollTargetPosition = -1;

    @Override
    public final void onConnectivityChanged() {
        // Both branches post to the main-looper handler, so the view work runs on the UI thread
        // whatever thread reports the change.
        if (connected) {
            handler2.post(new m30(this, 4));
        } else {
            handler2.post(new bw(this, 1));
        }
    }

    public final cl onCheckedChangeListener = new cl(this, 3);

    public final ConversationAnimator.Listener itemAnimatorListener = new ConversationAnimator.Listener() {
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public int pendingCount;

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (BaseConversationActivity.this.adapter == null)
                return;
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // User dragged the list
                // A drag stops playback and auto-scroll, so the list does not fight the user's
                // gesture.
                binding.recordButton.setState(2);
                stopPlayback();
                if (binding.conversationEndInfo.getVisibility() == View.VISIBLE) {
                    hideRecordButton();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) { // Scrolling stopped
                RecyclerView.ViewHolder holder = BaseConversationActivity.this.recyclerView.getFocusedHolder();
                if (holder == null)
                    return;
                if (holder instanceof AlertDialog2) {
                    // The item played is the one at scrollTargetPosition + 1, the position after
                    // the layout manager's current position.
                    AlertDialog2<?> itemHolder = (AlertDialog2<?>) BaseConversationActivity.this.recyclerView.H(BaseConversationActivity.this.scrollTargetPosition + 1);
                    itemHolder.setPlaying(true, BaseConversationActivity.this.autoScroll);
                }
                // Reaching the last item ends auto-scroll and returns the record button to state
                // 1.
                if (BaseConversationActivity.this.recyclerView.isAtLastItem()) {
                    BaseConversationActivity.this.autoScroll = false;
                    BaseConversationActivity.this.binding.recordButton.setState(1);
                }
                MessageAdapter adapter = BaseConversationActivity.this.adapter;
                // Unseen ids are reported only when scrolling stops, not on every scroll frame,
                // and only while the adapter allows it.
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
            // Range processing and the end-of-conversation info run only while there is no active
            // subscription.
            if (!presenter.subscriptions.isSubscribed()) {
                RecyclerView.ViewHolder lastHolder = BaseConversationActivity.this.recyclerView.getFocusedHolder();
                if (lastHolder != null && BaseConversationActivity.this.recyclerView.getFocusedHolder().m() == adapter.b() - 1) {
                    if (!isLocked) {
                        binding.conversationEndInfo.setScaleX(0.0f);
                        binding.conversationEndInfo.setScaleY(0.0f);
                        binding.conversationEndInfo.setAlpha(0.0f);

                        binding.conversationEndInfo.setVisibility(View.VISIBLE);
                        // setListener(null) drops any listener left by hideRecordButton on the
                        // shared view animator. Otherwise a pending hide could still set the view
                        // to GONE after this show animation.
                        binding.conversationEndInfo.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(350).setListener(null);
                    }
                }

                ConversationLayoutManager layoutManager = BaseConversationActivity.this.recyclerView.layoutManager;

                int firstVisible = layoutManager.currentPosition;
                // lastVisible is currentPosition plus z(). With currentPosition 5 and z()
                // returning 3 it is 8, so this pass covers positions pendingCount up to 8.
                int lastVisible = layoutManager.z() + firstVisible;
                ChatListState state = presenter;
                // Process the messages between the previous and the current end of the visible range,
                // treating negative positions as 0
                int from = this.pendingCount;
                if (from < 0) {
                    from = 0;
                }
                int to = 0;
                if (lastVisible >= 1) {
                    to = lastVisible;
                }
                if (from < to) {
                    // The end is clamped to the message count. With 6 messages and to = 8, the
                    // sublist runs from `from` to 6.
                    int end = to >= state.messages.size() ? state.messages.size() : to;
                    r62 source = r62.l(state.messages.subList(from, end));
                    f72 filtered = new f72<>(source, dl.p);
                    new y62<>(filtered, new b51(state, 2), i71.d, i71.c).r(v03.c_3).p();
                }
                // pendingCount is first set to lastVisible and then capped at currentPosition.
                // With currentPosition 5 and lastVisible 8, the next pass starts from 5, not 8, so
                // positions 5 to 7 are handed over again.
                this.pendingCount = lastVisible;
                if (this.pendingCount > BaseConversationActivity.this.recyclerView.layoutManager.currentPosition) {
                    this.pendingCount = BaseConversationActivity.this.recyclerView.layoutManager.currentPosition;
                }
            }
            if (BaseConversationActivity.this.isLocked)
                return;

            // Updated on every scroll, so later play and stop calls address the holder after the
            // current position.
            BaseConversationActivity.this.scrollTargetPosition = BaseConversationActivity.this.recyclerView.layoutManager.currentPosition;
            if (holder instanceof AlertDialog2) {
                if (BaseConversationActivity.this.keepLocked) {
                    stopFocusedItem();
                } else {
                    playFocusedItem();
                }
            }
        }
    };

    public abstract void refreshConversation();

    public abstract void configureRecycler();

    public abstract void setLockedMode(boolean locked);

    public final AlertDialog2.Listener cardListener = new AlertDialog2.Listener() {

        @Override
        public final void onDeleteSelected(AlertDialog2<?> holder, final int type) {
            final IdentifiableItem item = (VideoMessage) holder.getItem();
            // Type 0 deletes at once. Any other type first asks for confirmation to delete for
            // everyone.
            if (type == 0) {
                ChatListState state = presenter;
                l40 compositeDisposable = state.compositeDisposable;
                r63 request = state.repository.deleteMessage(item.getId(), null).l(v03.c_3);
                s60 observer = new s60<>(new wn(state, 0), in.o);
                request.a(observer);
                // The observer joins the composite, so pausing or stopping cancels a delete that
                // is still in flight.
                compositeDisposable.a(observer);
            } else {
                bv1.a builder = new bv1.a(BaseConversationActivity.this);
                builder.c(getString(R.string.delete_message_for_all));
                builder.f(R.string.action_delete);
                builder.e(R.string.action_cancel).t = new tm(BaseConversationActivity.this, item);
                builder.F = new wm(BaseConversationActivity.this, holder);
                builder.G = new xm(BaseConversationActivity.this);
                builder.g();
            }
        }

        @Override
        public final void onRetryRequested(AlertDialog2<? extends VideoMessage> holder) {
            // Callbacks from detached holders are ignored, because their position and item no
            // longer match the list.
            if (!holder.attached)
                return;
            IdentifiableItem item = holder.getItem();
            presenter.repository.retry(item.getKey());
        }

        @Override
        public final void onPlaybackCompleted(AlertDialog2<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            autoScroll = false;
            if (holder instanceof CardController)
                return;
            // Playback moves on to holderPosition - 1, so finishing the item at position 3 scrolls
            // to 2. Position 0 never advances.
            int holderPosition = holder.m();
            // Auto-advance happens only when the list is idle or settling. While the user drags,
            // the finished item just stops and the user's gesture wins.
            boolean canNavigate = recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
            if (holderPosition > 0 && canNavigate) {
                stopFocusedItem();
                recyclerView.k0(holderPosition - 1);
                // Set after the scroll call so the next item started by the scroll callbacks plays
                // in auto-scroll mode.
                autoScroll = true;
                if (binding.conversationEndInfo.getVisibility() == View.VISIBLE)
                    hideRecordButton();
            }
            clearKeepScreenOn();
        }

        @Override
        public final void onPlaybackPaused(AlertDialog2 holder) {
            if (!holder.attached)
                return;
            autoScroll = false;
            clearKeepScreenOn();
        }

        @Override
        public final void onPlaybackStarted(AlertDialog2<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            // Auto-scroll is enabled only when unlocked. The screen is kept on during playback,
            // and pause or completion clears the flag again.
            autoScroll = isLocked ? false : true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        public final void onLongPressed(AlertDialog2<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            VideoMessage message = holder.getItem();
            // Messages from others open the report dialog. For the user's own message, long press
            // only sets isLocked.
            if (!message.isOwnMessage()) {
                bv1.a builder = new bv1.a(BaseConversationActivity.this);
                String body = BaseConversationActivity.this.getString(R.string.report_video_body);
                builder.b = BaseConversationActivity.this.getString(R.string.report_video_heading);
                builder.c(body);
                builder.p = ln0.b(BaseConversationActivity.this, d70.c.a(BaseConversationActivity.this, R.color.log_out_text_color));
                builder.K = true;
                builder.q = ln0.b(BaseConversationActivity.this, d70.c.a(BaseConversationActivity.this, R.color.medium_grey));
                builder.L = true;
                builder.f(R.string.report_video_button);
                bv1.a dismissBuilder = builder.e(R.string.dismiss);
                dismissBuilder.t = new dg(this, message, 1);
                dismissBuilder.u = fn.n;
                dismissBuilder.a();
                builder.F = new wm(BaseConversationActivity.this, holder);
                builder.G = new xm(BaseConversationActivity.this);
                builder.g();
            } else {
                isLocked = true;
            }
        }

        @Override
        public final void onWatched(AlertDialog2<? extends VideoMessage> holder) {
            if (!holder.attached)
                return;
            IdentifiableItem item = holder.getItem();
            ChatListState state = presenter;
            if (item != null) {
                String id = item.getId();
                // Status 2 counts as watched. Only incoming items that are not yet watched are
                // reported.
                boolean watched = item.getStatus() == 2;
                if (item.isIncoming() && !watched) {
                    y10 request = state.repository.markWatched(id, state.conversationId).q(v03.c_3);
                    request.e(new uu(in.n, qn.a));
                }
            }
        }

        @Override
        public final void onFlipFaceChanged(int position) {
            ChatListState state = presenter;
            PreviewItem item = state.previewItem;
            if (item != null) {
                // The preview item is changed in place and swapped in without notifying the
                // adapter.
                item.flipFace = position;
                ((BaseConversationActivity) state.view).replaceFirstItem(item, false);
            }
            RecyclerView.ViewHolder videoHolder = recyclerView.getFocusedHolder();
            if (videoHolder instanceof VideoMessageViewHolder) {
                if (((VideoMessageViewHolder) videoHolder).playerView.paused) {
                    clearKeepScreenOn();
                }
            }
        }

        @Override
        public final void onLockReleased() {
            if (BaseConversationActivity.this.isLocked)
                BaseConversationActivity.this.isLocked = false;
        }
    };

    public final void showCameraRationale() {
        bv1.a builder = new bv1.a(this);
        builder.z = false;
        builder.h(R.string.camera_permission_title);
        builder.b(R.string.camera_permission_message);
        builder.f(R.string.action_ok);
        builder.t = new zx2(this, 3);
        builder.w = false;
        builder.x = false;
        builder.g();
    }

    public final PermissionCallback cameraPermissionListener = new PermissionCallback() {
        @Override
        public final void onGranted() {
            BaseConversationActivity.this.permissionsGranted = true;
            // initLayout can run from both onGranted and onPermissionsChecked, and again on every
            // start where the check passes.
            BaseConversationActivity.this.initLayout();
        }

        @Override
        public final void onDenied() {
            BaseConversationActivity.this.showCameraRationale();
        }

        @Override
        public final void onPermissionsChecked(gd1 report) {
            if (report.a()) {
                BaseConversationActivity.this.permissionsGranted = true;
                BaseConversationActivity.this.initLayout();
                return;
            }
            // Each denied permission is handled on its own. One whose rationale may no longer be
            // shown sends the user to settings. Any other denial shows the camera rationale, once
            // per denied entry.
            for (ze2 denied : (List<ze2>) report.b) {
                if (denied.a.a.equals(Manifest.permission.CAMERA)
                        && !BaseConversationActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    BaseConversationActivity.this.showPermissionSettingsDialog(Manifest.permission.CAMERA);
                    continue;
                }
                if (denied.a.a.equals(Manifest.permission.RECORD_AUDIO)
                        && !BaseConversationActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    BaseConversationActivity.this.showPermissionSettingsDialog(Manifest.permission.RECORD_AUDIO);
                    continue;
                }
                BaseConversationActivity.this.showCameraRationale();
            }
        }
    };

    public final void showPermissionSettingsDialog(String permission) {
        bv1.a builder = PermissionDialogs.createSettingsDialog(this, permission).o;
        builder.z = false;
        builder.w = false;
        builder.x = false;
        builder.u = new ny2(this, 3);
        builder.g();
    }

    /**
     * Returns the flip face of the first item when it is the player preview, and 0 otherwise or
     * when there is no adapter.
     */
    public final int getPreviewPosition() {
        int position = 0;
        if (adapter != null) {
            IdentifiableItem item = (IdentifiableItem) adapter.items.get(0);
            if (item.getLayoutId(adapter.layoutConfig) == R.layout.item_player_preview) {
                position = ((PreviewItem) item).flipFace;
            }
        }
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initLayout() {
        recyclerView.setHasFixedSize(true);
        recyclerView.i(scrollListener);
        recyclerView.setConversationItemClickListener(new vx2(this, 2));
        ((ConversationAnimator) recyclerView.getItemAnimator()).listener = itemAnimatorListener;
        binding.locationToggle.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.toolbarBackButton.setOnClickListener(new ym(this, 0));
        binding.conversationEndInfo.initialize();
        binding.conversationEndInfo.setListener(mediaListenerField);
        configureRecycler();
        recyclerView.setOnTouchListener(new zm(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        View root = getLayoutInflater().inflate(R.layout.activity_base_conversation, null, false);
        int id = R.id.avatar;
        ImageView avatar = (ImageView) ms.e(root, id);
        if (avatar != null) {
            id = R.id.avatar_text;
            TextView avatarText = (TextView) ms.e(root, id);
            if (avatarText != null) {
                id = R.id.avatar_toolbar;
                ConstraintLayout avatarToolbar = (ConstraintLayout) ms.e(root, id);
                if (avatarToolbar != null) {
                    id = R.id.avatars_barrier;
                    Barrier avatarsBarrier = (Barrier) ms.e(root, id);
                    if (avatarsBarrier != null) {
                        id = R.id.avatars_barrier_bottom;
                        Barrier avatarsBarrierBottom = (Barrier) ms.e(root, id);
                        if (avatarsBarrierBottom != null) {
                            id = R.id.avatars_barrier_side;
                            Barrier avatarsBarrierSide = (Barrier) ms.e(root, id);
                            if (avatarsBarrierSide != null) {
                                id = R.id.back_button_width_guideline;
                                Guideline backButtonWidthGuideline = (Guideline) ms.e(root, id);
                                if (backButtonWidthGuideline != null) {
                                    id = R.id.conversation_end_info;
                                    SubscriptionInfoView conversationEndInfo = (SubscriptionInfoView) ms.e(root, id);
                                    if (conversationEndInfo != null) {
                                        id = R.id.conversation_lock_background;
                                        View conversationLockBackground = ms.e(root, id);
                                        if (conversationLockBackground != null) {
                                            id = R.id.fragment_placeholder;
                                            FrameLayout fragmentPlaceholder = (FrameLayout) ms.e(root, id);
                                            if (fragmentPlaceholder != null) {
                                                id = R.id.group_avatar;
                                                GroupAvatarView groupAvatar = (GroupAvatarView) ms.e(root, id);
                                                if (groupAvatar != null) {
                                                    id = R.id.location_toggle;
                                                    CheckableFloatingActionButton locationToggle = (CheckableFloatingActionButton) ms.e(root, id);
                                                    if (locationToggle != null) {
                                                        id = R.id.message_bubble;
                                                        TextView messageBubble = (TextView) ms.e(root, id);
                                                        if (messageBubble != null) {
                                                            id = R.id.no_internet_connection_view;
                                                            NoInternetConnectedView noInternetConnectionView = (NoInternetConnectedView) ms.e(root, id);
                                                            if (noInternetConnectionView != null) {
                                                                id = R.id.notification_layout;
                                                                UnintrusivePopup notificationLayout = (UnintrusivePopup) ms.e(root, id);
                                                                if (notificationLayout != null) {
                                                                    PokeOverlayLayout pokeOverlayLayout = (PokeOverlayLayout) root;
                                                                    id = R.id.premium_indicator;
                                                                    ImageView premiumIndicator = (ImageView) ms.e(root, id);
                                                                    if (premiumIndicator != null) {
                                                                        id = R.id.record_button;
                                                                        RecorderButton recordButton = (RecorderButton) ms.e(root, id);
                                                                        if (recordButton != null) {
                                                                            id = R.id.recycler;
                                                                            ConversationRecyclerView recycler = (ConversationRecyclerView) ms.e(root, id);
                                                                            if (recycler != null) {
                                                                                id = R.id.retake_button;
                                                                                FloatingActionButton retakeButton = (FloatingActionButton) ms.e(root, id);
                                                                                if (retakeButton != null) {
                                                                                    id = R.id.screen_name_end_guideline;
                                                                                    Guideline screenNameEndGuideline = (Guideline) ms.e(root, id);
                                                                                    if (screenNameEndGuideline != null) {
                                                                                        id = R.id.small_buttons_bottom_guideline;
                                                                                        Guideline smallButtonsBottomGuideline = (Guideline) ms.e(root, id);
                                                                                        if (smallButtonsBottomGuideline != null) {
                                                                                            id = R.id.small_buttons_top_guideline;
                                                                                            Guideline smallButtonsTopGuideline = (Guideline) ms.e(root, id);
                                                                                            if (smallButtonsTopGuideline != null) {
                                                                                                id = R.id.toolbar;
                                                                                                Toolbar toolbar = (Toolbar) ms.e(root, id);
                                                                                                if (toolbar != null) {
                                                                                                    id = R.id.toolbar_back_button;
                                                                                                    ImageButton toolbarBackButton = (ImageButton) ms.e(root, id);
                                                                                                    if (toolbarBackButton != null) {
                                                                                                        id = R.id.toolbar_guideline;
                                                                                                        Guideline toolbarGuideline = (Guideline) ms.e(root, id);
                                                                                                        if (toolbarGuideline != null) {
                                                                                                            // Every view is looked up in a fixed order and `id`
                                                                                                            // is updated before each lookup. The first one
                                                                                                            // missing falls through to the exception below,
                                                                                                            // which names that view. The root is passed twice,
                                                                                                            // because it is also the overlay layout.
                                                                                                            binding = new ActivityBaseConversationBinding(pokeOverlayLayout, avatar,
                                                                                                                    avatarText, conversationEndInfo,
                                                                                                                    conversationLockBackground, fragmentPlaceholder, groupAvatar, locationToggle,
                                                                                                                    messageBubble, noInternetConnectionView,
                                                                                                                    pokeOverlayLayout, premiumIndicator, recordButton,
                                                                                                                    recycler, retakeButton, toolbar,
                                                                                                                    toolbarBackButton);
                                                                                                            setContentView(pokeOverlayLayout);
                                                                                                            recyclerView = binding.recycler;
                                                                                                            binding.avatar.setClipToOutline(true);

                                                                                                            N(binding.toolbar);

                                                                                                            conversationId = getIntent().getStringExtra("CONVERSATION_ID");

                                                                                                            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                                                                                                            fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

                                                                                                            if (K() != null) {
                                                                                                                actionBar = K();
                                                                                                                actionBar.n();
                                                                                                                actionBar.o(false);
                                                                                                            }
                                                                                                            resetState();
                                                                                                            binding.retakeButton.setOnClickListener(new t91(this, 1));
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
        // Reached only when a required view is absent, so the activity never continues with a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: "
                + root.getResources().getResourceName(id));
    }

    public final void showPermissionDialog(bv1 d) {
        d.o.n.findViewById(R.id.permission_ok_button).setOnClickListener(new kj1(this, d, 1));
        d.setOnDismissListener(new vm(this));
        d.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Disposing here ends the message and contact observation. onResume adds it again, but
        // only once permissionsGranted is true.
        presenter.compositeDisposable.e();
        stopPlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Before permissions are granted there is no observation. The permission callbacks set the
        // flag, and the next resume starts it.
        if (permissionsGranted) {
            ChatListState state = presenter;
            l40 compositeDisposable = state.compositeDisposable;
            r62 messages = state.database.messageDao.observeMessages();
            s72 mappedMessages = new s72<>(messages, fn.t);
            r62 contacts = state.database.messageDao.observeContacts();
            r62 combined = r62.g(mappedMessages, new s72<>(contacts, dl.t), new sn(state));
            ConversationView view = state.view;
            compositeDisposable.a(new y62<>(combined, new ml(view, 1), i71.d, i71.c).r(v03.c_3).p());
            // Notifications are cleared because the conversation is now on screen.
            state.notificationManager.cancelAll();
            state.setActive(true);
            state.refresh();
        }
    }

    @Override
    public void onStart() {
        // A new adapter is built on every start because onStop releases it and sets it to null.
        // The scroll callbacks and scrollToItem check for null to cover the gap.
        adapter = new ConversationAdapter(mediaListener, sendListener, tapListener, cardListener);
        recyclerView.setAdapter(adapter);
        final boolean hasCameraPermission = d70.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasMicrophonePermission = d70.a(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        // Both permissions missing gives the combined rationale. Only the camera missing gives the
        // video rationale, and only the microphone missing gives the microphone rationale. The
        // runtime request is made only when both are already granted.
        if (!hasCameraPermission && !hasMicrophonePermission)
            showPermissionDialog(PermissionDialogs.createRationaleDialog(this, getString(R.string.cam_mic_permission_rationale)));
        else {
            boolean showCameraRationale = d70.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
            boolean showMicrophoneRationale = d70.a(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
            if (showCameraRationale) {
                showPermissionDialog(PermissionDialogs.createRationaleDialog(this, getString(R.string.video_permission_rationale)));
            } else if (showMicrophoneRationale) {
                showPermissionDialog(PermissionDialogs.createRationaleDialog(this, getString(R.string.microphone_permission_rationale)));
            } else {
                requestPermissions();
            }
        }
        ChatListState state = presenter;
        state.connectionMonitor.addListener(state);
        // onStop shuts the executor down and drops the composite, so a restarted activity needs a
        // new pool and a new composite before any subscription is added.
        if (state.executor.isShutdown()) {
            state.executor = Executors.newCachedThreadPool();
        }
        l40 compositeDisposable = state.compositeDisposable = new l40();
        y10 openRequest = state.repository.openConversation(state.conversationId).q(v03.c_3);
        uu openObserver = new uu(xn.n, qn.a);
        openRequest.e(openObserver);
        compositeDisposable.a(openObserver);

        // A forward is handled only for the forward action while forwardPending is set. onStop
        // clears the flag, so a later restart does not forward the same message again.
        if (state.intent.getAction() != null
                && state.intent.getAction().equals("com.telvomex.garage.touch.conversation.ACTION_FORWARD")
                && state.forwardPending) {
            state.firstLoad = false;
            String forwardMessageId = state.forwardMessageId;
            if (forwardMessageId != null) {
                r63 request = state.repository.getMessage(forwardMessageId);
                m73 mapped = new d73<>(request, zf.q).l(v03.c_3);
                q03 mainThread = ga.a();
                s60 observer = new s60<>(new c51(state, 1), jn.o);
                Objects.requireNonNull(observer, "observer is null");
                try {
                    mapped.a(new e73.a<>(observer, mainThread));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    mr0.B(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the application context, so it must be unregistered on the same context in
        // onStop.
        getApplicationContext().registerReceiver(screenReceiver, intentFilter);
        // super.onStart runs last, after the adapter, permission flow and receiver are set up.
        super.onStart();
    }

    @Override
    public final void onStop() {
        ChatListState state = presenter;
        state.setActive(false);
        state.connectionMonitor.removeListener(state);
        Set keys = state.pendingUpdates.keySet();
        ArrayList list = new ArrayList<>();
        for (String key : (Set<String>) keys) {
            list.add(state.repository.updateItem(key, state.conversationId));
        }
        // These save and cleanup chains are not added to the composite disposable. Disposing the
        // composite a few lines below therefore does not cancel them.
        state.repository.cleanup().q(v03.c_3).n();
        r62 source = r62.m(state.messages);
        l72 mapped = new l72<>(source, pl.q);
        f72 filtered = new f72<>(mapped, zf.u);
        r63 collected = new y62<>(filtered, new vn(state, 0), i71.d, i71.c).t();
        y10 saveAll = new k20<>(collected).j(new w41(state, 1));
        y10 updates = y10.g(list);
        new z10(saveAll, updates).q(v03.c_3).e(new uu(jn.n, rn.a));
        state.compositeDisposable.dispose();
        state.executor.shutdown();
        state.forwardPending = false;
        // The adapter's subscription is released before the field is nulled. Reversing the order
        // would lose the reference.
        po0.g(adapter.subscription);
        adapter = null;
        super.onStop();
        keepLocked = false;
        // onStart may have returned before registering, for example when an exception was thrown.
        // Unregistering an unknown receiver throws IllegalArgumentException, which is ignored
        // here.
        try {
            getApplicationContext().unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver was not registered
        }
    }

    public final void showUnwatchedBubble(int unwatched) {
        // The count is stored even while locked, so unlocking can show the bubble again through
        // updateLockState.
        unwatchedCount = unwatched;
        if (isLocked)
            return;

        binding.messageBubble.setAnimation(fadeInAnimation);
        if (unwatched > 0) {
            binding.messageBubble.setVisibility(View.VISIBLE);
            String unwatchedText = getResources().getQuantityString(R.plurals.conversation_unwatched_videos_bubble_message,
                    unwatched, unwatched);
            binding.messageBubble.setText(unwatchedText);
            binding.messageBubble.setOnClickListener(new mk(this, 2));
        } else {
            hideBubble();
        }
    }

    public final void hideBubble() {
        binding.messageBubble.setAnimation(fadeOutAnimation);
        binding.messageBubble.setVisibility(View.GONE);
    }

    public final void updateLockState() {
        setLockUiAsync(false);
        setLockedMode(isLocked);
        // Locking disables scrolling and dims the item decoration paint to alpha 50 of 255, about
        // 20%. Unlocking restores 255 and scrolling.
        if (isLocked) {
            ConversationRecyclerView view = recyclerView;
            view.locked = true;
            view.refreshLockState();
            view.itemDecoration.paint.setAlpha(50);
            view.layoutManager.scrollEnabled = false;
            actionBar.p(0.0F);
            binding.toolbar.setBackgroundResource(R.color.conversation_lock_color);
            hideBubble();
            binding.conversationLockBackground.setBackground(d70.b.b(this, R.drawable.lock_mode_overlay));
            // The premium indicator is dimmed only if it is already shown. Its visibility is left
            // unchanged.
            if (binding.premiumIndicator.getVisibility() == View.VISIBLE)
                binding.premiumIndicator.setAlpha(0.3f);
        } else {
            actionBar.p(3.0F);
            binding.toolbar.setBackgroundResource(R.color.md_grey_100);
            binding.conversationLockBackground.setBackground(null);
            ConversationRecyclerView view = recyclerView;
            view.locked = false;
            view.refreshLockState();
            view.itemDecoration.paint.setAlpha(255);
            view.layoutManager.scrollEnabled = true;
            // The unwatched bubble comes back only when connected.
            if (connected)
                showUnwatchedBubble(unwatchedCount);
            if (binding.premiumIndicator.getVisibility() == View.VISIBLE)
                binding.premiumIndicator.setAlpha(1);
        }
    }

    public final an mediaListenerField = new an(this);

    public final SubscriptionFragment.Listener fragmentListener = new SubscriptionFragment.Listener() {
        @Override
        public final void onClosed() {
            // Pop every entry of the back stack
            androidx.fragment.app.q fm = G();
            ArrayList<androidx.fragment.app.a> backStack = fm.d_4;
            int count = backStack != null ? backStack.size() : 0;

            // The back stack size is read once. One pop is queued per entry, which removes the
            // subscription fragment added by showPlaceholderFragment.
            for (int i = 0; i < count; i++) {
                fm.A(fm.new m(-1, 0), false);
            }
            binding.toolbarBackButton.setVisibility(View.VISIBLE);
            binding.recordButton.setClickable(true);
            ChatListState state = presenter;
            int days = state.usageDays;
            sd3 action = null;
            // usageDays 15 to 20 selects variant 1, 21 or more selects variant 2, and below 15
            // nothing is sent. For example, 18 gives 1 and 30 gives 2.
            if (days >= 15 && days < 21) {
                action = new sd3(state.subscriptions, state.conversationId, 1);
            } else if (days >= 21) {
                action = new sd3(state.subscriptions, state.conversationId, 2);
            }
            if (action != null) {
                new c20(action).q(v03.c_3).n();
            }
            showUnwatchedBubble(unwatchedCount);
            binding.fragmentPlaceholder.setVisibility(View.GONE);
            binding.fragmentPlaceholder.setClickable(false);
        }
    };

    public final TapListener tapListener = new TapListener() {
    };

    public final void requestPermissions() {
        PermissionRequester.request(this, cameraPermissionListener);
    }

    public final PermissionCallback locationPermissionListener = new PermissionCallback() {
        // Every outcome, including cancel, refreshes the chat state with the current group and
        // lock flags.
        @Override
        public final void onGranted() {
            BaseConversationActivity.this.refreshChatState();
        }

        @Override
        public final void onPermissionsChecked(gd1 report) {
            BaseConversationActivity.this.refreshChatState();
        }

        @Override
        public final void onCancelled() {
            BaseConversationActivity.this.refreshChatState();
        }

        @Override
        public final void onDenied() {
            // A settings dialog is offered only when the rationale may no longer be shown. In
            // every case the toggle ends unchecked.
            if (!BaseConversationActivity.this.shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                bv1.a builder = PermissionDialogs.createSettingsDialog(BaseConversationActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION).o;
                builder.u = cg.o;
                builder.t = new an(BaseConversationActivity.this);
                builder.g();
            }
            if (BaseConversationActivity.this.binding.locationToggle.isChecked()) {
                BaseConversationActivity.this.binding.locationToggle.setChecked(false);
            }
        }
    };

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // Any of the three screen actions resumes playback, but only when the keyguard is not
            // restricting input.
            if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_SCREEN_ON)) {
                if (!km.inKeyguardRestrictedInputMode()) {
                    playFocusedItem();
                }
            }
        }
    };

    public final void refreshChatState() {
        presenter.updateState(isGroupChat, isLocked);
    }

    public final void playFocusedItem() {
        RecyclerView.ViewHolder viewHolder = recyclerView.getFocusedHolder();
        if (viewHolder == null)
            return;

        if (viewHolder instanceof AlertDialog2) {
            AlertDialog2<?> dragHolder = (AlertDialog2<?>) recyclerView.H(scrollTargetPosition + 1);
            dragHolder.setPlaying(true, autoScroll);
        }
    }

    public final void stopFocusedItem() {
        RecyclerView.ViewHolder viewHolder = recyclerView.getFocusedHolder();
        if (viewHolder == null)
            return;

        if (viewHolder instanceof AlertDialog2) {
            ((AlertDialog2<?>) viewHolder).setPlaying(false, autoScroll);
            AlertDialog2<?> dragHolder = (AlertDialog2<?>) recyclerView.H(scrollTargetPosition + 1);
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
        // Request 1 mirrors the location result on the toggle, and any other result code leaves it
        // unchanged. Request 2 opens the grid or the friend screen, based on the hasAccepted
        // extra.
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
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                // For the forward action, back closes the screen when locked. Otherwise it uses
                // the same navigation as a normal back.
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
            // When locked with a recording, back delegates to the retake button's click handler
            // instead of leaving.
            if (BaseConversationActivity.this.isLocked && presenter.hasRecording()) {
                binding.retakeButton.performClick();
            } else {
                navigateBack();
            }
        }
    }

    public final void navigateBack() {
        if (presenter.hasRecording()) {
            binding.retakeButton.performClick();
        } else {
            Class<?> cls;
            // Without accepted friends the friend screen opens instead of the avatar grid, and
            // pendingFriendsLaunch records that choice.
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
        finish();
        // No setIntent call is made, so getIntent() returns the intent this instance was started
        // with, and the restart reuses it.
        startActivity(getIntent());
    }

    public final void stopPlayback() {
        autoScroll = false;
        final AlertDialog2<?> holder = (AlertDialog2<?>) recyclerView.getFocusedHolder();
        if (holder == null)
            return;

        stopFocusedItem();
        // The posted follow-up runs after this call returns, once the focused item and the one
        // after it are already stopped.
        handler2.post(new vu3(this, holder, 1));
    }

    public final void scrollToItem(IdentifiableItem item, int retries) {
        if (adapter == null)
            return;

        int position = 0;
        ArrayList<IdentifiableItem> copy = adapter.items;
        // A position of -1 means the item is not in the adapter yet.
        position = kk1.a(copy.iterator(), new zx2(item, 4));
        if (position != -1) {
            recyclerView.k0(position);
            autoScroll = true;
            playFocusedItem();
        } else if (retries > 0) {
            pendingScrollTask = new cn(this, item, retries, 0);
            recyclerView.postDelayed(pendingScrollTask, 1500L);
        }
    }

    public final void showAddFriendBubble(String firstName) {
        binding.messageBubble.setAnimation(fadeInAnimation);
        String firendMsg = getString(R.string.conversation_add_friend_bubble_message, firstName);
        binding.messageBubble.setText(firendMsg);
        binding.messageBubble.setVisibility(View.VISIBLE);
        binding.messageBubble.setOnClickListener(new nd3(this, 1));
    }

    public final void openScreen(Class<?> cls) {
        Intent upIntent = new Intent(this, cls);
        // A task root has nothing beneath it, so the target is started through a newly built stack
        // instead.
        boolean upNeedsTask = d32.a.c(this, upIntent) || isTaskRoot();
        if (!upNeedsTask) {
            d32.a.b(this, upIntent);
        } else {
            zg3 stackBuilder = new zg3(this);
            stackBuilder.c(upIntent);
            stackBuilder.f();
        }
    }

    public final void replaceFirstItem(IdentifiableItem item, boolean update) {
        if (adapter == null)
            return;

        // Removing and inserting at 0 keeps the list size. An empty list is left untouched, and
        // the adapter is notified only when update is true.
        if (!adapter.items.isEmpty()) {
            adapter.items.remove(0);
            adapter.items.add(0, item);
            if (update) {
                adapter.f(0);
            }
        }
    }

    public final void hideRecordButton() {
        // This mirrors the show animation in onScrolled: scale and alpha go to 0 over 350 ms.
        // Visibility becomes GONE only when the animation ends, so the view stays laid out while
        // it shrinks.
        binding.conversationEndInfo.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(350L).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                binding.conversationEndInfo.setVisibility(View.GONE);
            }
        });
    }

    public final void setLockUiAsync(final boolean enabled) {
        runOnUiThread(new um(this, enabled));
    }

    public final void showPlaceholderFragment() {
        androidx.fragment.app.q fm = G();
        androidx.fragment.app.a ft = new androidx.fragment.app.a(fm);
        SubscriptionFragment fragment = new SubscriptionFragment();

        binding.messageBubble.setVisibility(View.GONE);

        fragment.listener = fragmentListener;
        // The fragment goes onto the back stack so that onClosed can remove it by popping.
        ft.g(R.id.fragment_placeholder, fragment, null, 2);
        // Add the transaction to the back stack
        if (!ft.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.g = true;
        ft.i = null;
        ft.e();

        // While the fragment covers the screen, back and record are disabled. onClosed restores
        // both.
        binding.toolbarBackButton.setVisibility(View.GONE);
        binding.recordButton.setClickable(false);
        binding.fragmentPlaceholder.setVisibility(View.VISIBLE);
        binding.fragmentPlaceholder.setClickable(true);
    }

    public final void resetState() {
        isLocked = false;
        binding.retakeButton.i();
        binding.locationToggle.i();
        binding.locationToggle.setChecked(false);
        // Clears the lock first, so updateLockState applies the unlocked UI.
        updateLockState();
    }

    public final void showCloseButton() {
        binding.recordButton.setState(4);
        binding.toolbarBackButton.setClickable(true);
        binding.toolbarBackButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_black54_24dp));
        binding.recordButton.setOnClickListener(new t41(this, 2));
    }

}

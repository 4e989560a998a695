/*
 * A list row for a video message that flips between a player on the front face and a map on the
 * back. bindData passes the item's media to the player view and shows either a deleted placeholder
 * or the player. refreshPlayerState sets author, time, map icon, shadow and status icon from the
 * bound item. The player listener handles playback: the first start marks the message viewed and,
 * on an active row with a location, flips to the map; completion clears the viewed flag.
 * Visibility and attach callbacks pause or restart playback and swap click listeners, and unbind
 * clears the item and the player's media.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.common.ui.AspectLayout;
import com.telvomex.garage.touch.common.ui.RoundFrameLayout;
import com.telvomex.garage.touch.videoplayer.BaseWrapper;
import com.telvomex.garage.touch.videoplayer.map.LiteMapView;
import com.telvomex.garage.touch.videoplayer.view.PlayerWrapperView;
import com.telvomex.garage.touch.widget.FlipGestureListener;
import com.telvomex.garage.touch.widget.FlipLayout;

public final class VideoMessageViewHolder extends LocationItemViewHolder implements FlipGestureListener.FlipGate {

    public static final int ICON_RESOURCE_NONE = 0;

    /**
     * Pairs the player with the deleted-message layout. It is set only in the constructor, after
     * every required view has been found.
     */
    public PlayerHolder binding;
    public PlayerWrapperView playerView;

    /**
     * True from the first start of a playback until completion, a rebind or the window hiding.
     * While it is set, refreshPlayerState hides the unviewed shadow on received messages.
     */
    public boolean isMessageViewed;
    public boolean isLoaded;


    /**
     * Face changes of the flipper go to onFaceChanged, the handler inherited from the base holder.
     */
    public final FlipLayout.FlipListener flipListener = this::onFaceChanged;
    /** Touching the flip layout of the playing row pauses it, as the user's pause. */
    public final FlipLayout.FlipTouchListener flipTouchListener = face -> {
        if (isActive) {
            playerView.pausePlayback();
            playerView.setHasUserPausePlayer(true);
        }
    };

    /**
     * Every callback casts boundItem to VideoMessageItem. onComplete is the only one that checks
     * for an unbound holder, so the others assume an item is bound.
     */
    public final StateListener playerListener = new StateListener() {
        @Override
        public final void onStart() {
            isMessageViewed = true;
            // The refresh runs after isMessageViewed is set, so the unviewed shadow disappears as
            // soon as playback starts.
            refreshPlayerState();
            if (itemListener != null) {
                ((ConversationListAdapter.ItemEventHandler) itemListener).onPlayerStarted(VideoMessageViewHolder.this);
            }
            if (((VideoMessageItem) boundItem).location == null) {
                if (itemListener != null) {
                    ((ConversationListAdapter.ItemEventHandler) itemListener)
                            .onStartedWithoutLocation(VideoMessageViewHolder.this);
                }
            } else {
                // Only the active row flips: the map is prepared, its state applied, and the back
                // face shown.
                if (isActive) {
                    prepareMap();
                    if (((VideoMessageItem) boundItem).location != null) {
                        mapView.applyState(2);
                    }
                    flipLayout.flipToBack();
                    // While this flag is set, onAttachedChanged updates only the flags and leaves
                    // the player untouched.
                    isShowingMap = true;
                }
            }
        }

        @Override
        public final void onPrepared() {
            // An inactive row ignores preparation. For status 1 the handler is told the player is
            // prepared. Statuses -2, -1, 0, 2 and 3 stop playback and toggle play/pause instead,
            // and any other status does nothing.
            if (!isActive) {
                return;
            }
            switch (((VideoMessageItem) boundItem).status) {
                case -2:
                case -1:
                case 0:
                case 2:
                case 3:
                    playerView.stopPlayback();
                    playerView.togglePlayPause();
                    break;
                case 1:
                    if (itemListener != null) {
                        ((ConversationListAdapter.ItemEventHandler) itemListener)
                                .onPlayerPrepared(VideoMessageViewHolder.this);
                    }
                    break;
            }
        }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady) {
            // The first ready-and-playing report of a playback is its start; a resume or a
            // rebuffer within it reports none.
            if (playWhenReady && !isMessageViewed) {
                // onStart sets isMessageViewed, so later ready reports within the same playback do
                // not call it again.
                onStart();
            }
        }


        @Override
        public final void onLoadingChanged(boolean isLoading) {
            if (itemListener != null) {
                ((ConversationListAdapter.ItemEventHandler) itemListener)
                        .onPlayerLoadingChanged(VideoMessageViewHolder.this);
            }
        }

        @Override
        public final void onComplete() {
            // A completion arriving after unbind finds no item and is dropped.
            if (boundItem == null) {
                return;
            }
            // The playback is over: a replay starts anew.
            isMessageViewed = false;

            // A completion with status 0 notifies nothing. For other statuses the handler is told,
            // and deletable items also get a blurred background and a long-click menu.
            if (itemListener != null && ((VideoMessageItem) boundItem).status != 0) {
                ((ConversationListAdapter.ItemEventHandler) itemListener)
                        .onPlayerCompleted(VideoMessageViewHolder.this);
                if (((VideoMessageItem) boundItem).isDeletable) {
                    playerView.updateBlurredBackground();
                    playerView.showLongClickMenu(new MessageMenuAction(VideoMessageViewHolder.this));
                }
            }
        }

        @Override
        public final void onRelease() {
            if (itemListener != null) {
                ((ConversationListAdapter.ItemEventHandler) itemListener)
                        .onPlayerReleased(VideoMessageViewHolder.this);
            }
        }
    };

    /**
     * The four required children are checked in order: flipper, map, player and deleted layout. id
     * always holds the one being checked, so the NullPointerException names the first missing
     * view. For example, a missing map throws with R.id.map. The root view must be an
     * AspectLayout, or the cast fails.
     */
    public VideoMessageViewHolder(View convertView) {
        super(convertView);
        int id = R.id.flipper;
        if ((FlipLayout) ViewBindings.findChildViewById(convertView, R.id.flipper) != null) {
            id = R.id.map;
            if ((LiteMapView) ViewBindings.findChildViewById(convertView, R.id.map) != null) {
                id = R.id.player;
                PlayerWrapperView player = (PlayerWrapperView) ViewBindings.findChildViewById(convertView, R.id.player);
                if (player != null) {
                    id = R.id.view_message_deleted;
                    RoundFrameLayout deletedLayout = (RoundFrameLayout) ViewBindings.findChildViewById(convertView,
                            R.id.view_message_deleted);
                    if (deletedLayout != null) {
                        AspectLayout rootLayout = (AspectLayout) convertView;
                        binding = new PlayerHolder(player, deletedLayout);
                        playerView = player;
                        // The player and flip listeners are attached once per holder and stay
                        // attached across rebinds.
                        playerView.setPlayerWrapperViewListener(playerListener);
                        flipLayout = (FlipLayout) convertView.findViewById(R.id.flipper);
                        flipLayout.setOnFlipListener(flipListener);
                        flipLayout.setOnFlipTouchListener(flipTouchListener);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(convertView.getResources().getResourceName(id)));
    }

    @Override
    public final void bindData(Object item, DataSource.Factory dataSourceFactory, DownloadManager downloadManager,
            Picasso requestManager) {
        // The item must be a VideoMessageItem, or the cast throws.
        VideoMessageItem messageItem = (VideoMessageItem) item;
        boundItem = messageItem;
        isLoaded = messageItem.isLoaded;

        // A new gesture listener is installed on each bind. It receives this holder as its gate,
        // so canFlip decides whether a swipe may flip the row.
        flipLayout.setFlipGestureListener(new FlipGestureListener(this));
        playerView.dataSourceFactory = dataSourceFactory;
        playerView.videoUri = messageItem.messageUri;
        playerView.videoName = messageItem.messageId;
        playerView.thumbnailUri = messageItem.thumbUri;
        playerView.requestManager = requestManager;
        // A deleted message returns early, skipping the status refresh and the location. A
        // received one pauses and shows only the placeholder. A sent one keeps the flipper
        // visible, but with the controls hidden and the background image shown.
        if (boundItem != null && messageItem.isDeleted) {
            if (messageItem.isReceived) {
                playerView.pausePlayback();
                flipLayout.setVisibility(View.GONE);
                ((RoundFrameLayout) binding.frameLayout).setVisibility(View.VISIBLE);
            } else {
                ((RoundFrameLayout) binding.frameLayout).setVisibility(View.GONE);
                flipLayout.setVisibility(View.VISIBLE);
                BaseWrapper wrapper = playerView;
                wrapper.resetViews();
                wrapper.controlsContainer.setVisibility(View.INVISIBLE);
                wrapper.backgroundImage.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The flag is reset so that a recycled holder starts unviewed for its new item.
        isMessageViewed = false;
        ((RoundFrameLayout) binding.frameLayout).setVisibility(View.GONE);
        flipLayout.setVisibility(View.VISIBLE);
        playerView.loadPreviewImage();
        PageState location = ((VideoMessageItem) boundItem).location;
        // The flipper returns to face 0 before the content is refreshed, so a recycled row does
        // not keep the previous item's face.
        flipLayout.setFace(0);
        refreshPlayerState();
        if (location != null) {
            showLocation(location);
        } else {
            mapView.showNoLocation();
            // With no location, any lookup left from an earlier binding is disposed.
            disposeLocationLookup();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(boolean visible) {
        // When the row becomes visible the map is prepared and the preview is reloaded. When it
        // hides, playback pauses and is marked as a user pause, the row snaps to the front, and
        // both flags are cleared, so the next start counts as a new viewing.
        if (visible) {
            prepareMap();
            playerView.loadPreviewImage();
        } else {
            playerView.pausePlayback();
            isMessageViewed = false;
            flipLayout.snapToFront();
            playerView.setHasUserPausePlayer(true);
            isShowingMap = false;
        }
    }

    @Override
    public final void onAttachedChanged(boolean active, boolean loadUrl) {
        // Both flags are updated even when the map is showing; only the player handling below is
        // skipped then.
        attached = active;
        isActive = active;
        if (isShowingMap) {
            return;
        }
        if (active) {
            playerView.setClickListeners();
            // With loadUrl, playback restarts by stopping first and then starting.
            if (loadUrl) {
                playerView.stopPlayback();
                playerView.startPlayback();
            }
        } else {
            playerView.clearClickListeners();
        }
    }

    @Override
    public final void unbind() {
        // After the base binding is released, the item and all media references are cleared, so
        // the recycled holder keeps nothing of the old message.
        releaseBinding();
        isShowingMap = false;
        isMessageViewed = false;
        boundItem = null;
        PlayerWrapperView view = playerView;
        view.dataSourceFactory = null;
        view.videoUri = null;
        view.videoName = null;
        view.thumbnailUri = null;
        view.requestManager = null;
    }

    public final void onPauseRequested() {
        // A holder must be bound before this is called. Only items with a location schedule the
        // automatic flip.
        if (((VideoMessageItem) boundItem).location == null) {
            return;
        }
        flipLayout.scheduleAutoFlip();
    }

    public final void refreshPlayerState() {
        playerView.setAuthor(((VideoMessageItem) boundItem).author);

        PageState location = ((VideoMessageItem) boundItem).location;
        if (location == null) {
            playerView.mapIcon.setVisibility(View.GONE);
        } else {
            playerView.mapIcon.setVisibility(View.VISIBLE);
        }

        playerView.setTime(TimeFormatter.format(itemRoot.getContext(), ((VideoMessageItem) boundItem).timestamp));

        // For a received message the shadow is hidden once it has been played in this binding or
        // its watched value is 2.
        if (((VideoMessageItem) boundItem).isReceived) {
            playerView.resetViews();

            boolean isViewed = ((VideoMessageItem) boundItem).watched == 2;

            if (isMessageViewed || isViewed) {
                playerView.hideShadow();
            } else {
                playerView.shadowView.setVisibility(View.VISIBLE);
            }
        } else {
            playerView.hideShadow();

            // For a sent message the status first sets the controls, the icon and the loading
            // indicator. Then, unless watched is 1, the viewed icon replaces the status icon.
            // Example: status 2 with watched 2 first shows the sent icon, then the viewed icon.
            switch (((VideoMessageItem) boundItem).status) {
                case -1:
                    playerView.resetViews();
                    break;
                case 0:
                    playerView.setControlsEnabled(false);
                    playerView.hideIcon();
                    playerView.setLoadingVisible(true);
                    break;
                case 1:
                    playerView.setControlsEnabled(true);
                    playerView.hideIcon();
                    playerView.setLoadingVisible(false);
                    break;
                case 2:
                    playerView.setControlsEnabled(false);
                    playerView.showIcon(R.drawable.ic_status_video_sent_vp);
                    playerView.setLoadingVisible(false);
                    playerView.hideViewedBy();
                    break;
                case 3:
                    playerView.setControlsEnabled(false);
                    playerView.showIcon(R.drawable.ic_status_video_delivered_vp);
                    playerView.setLoadingVisible(false);
                    playerView.hideViewedBy();
                    break;
            }

            boolean isNotViewed = ((VideoMessageItem) boundItem).watched == 1;

            if (!isNotViewed) {
                playerView.setControlsEnabled(false);
                playerView.showIcon(R.drawable.ic_viewd_vp);
                playerView.setLoadingVisible(false);

                if (boundItem != null) {
                    // On this branch the item is not received, so the count is the item's own
                    // viewedCount. It is shown only when positive.
                    int viewedCount = !((VideoMessageItem) boundItem).isReceived
                            ? ((VideoMessageItem) boundItem).viewedCount : 0;
                    if (viewedCount > 0) {
                        playerView.setViewedBy(viewedCount);
                    }
                }
            }
        }
    }

    @Override
    public final Object getItem() {
        return (VideoMessageItem) boundItem;
    }

    @Override
    public final void setContentAlpha(float alpha) {
        // The map, the player and the deleted layout fade together, so a partly faded row stays
        // consistent.
        mapView.setAlpha(alpha);
        playerView.setAlpha(alpha);
        ((RoundFrameLayout) binding.frameLayout).setAlpha(alpha);
    }

    @Override
    public final boolean canFlip() {
        // Only the active row may flip. The FlipGestureListener created in bindData asks this
        // before each flip.
        return isActive;
    }
}

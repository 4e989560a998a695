/*
 * Binds a PreviewItem to a card that has a video player on the front face and the inherited
 * mapView on the back. The player's callbacks report playback to the holder's listener and restart
 * finished videos for some statuses. When the video is prepared on an active card whose item has a
 * location, the card flips itself to the map. The flip listener writes the shown face back into
 * the item, so a later bindData or refresh restores it. bindData must run before the player
 * callbacks, updateInfoMode or updatePlayerViews, because these cast item without a null check;
 * unbind clears item again.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;
import com.telvomex.garage.touch.videoplayer.view.PlayerWrapperView;
import com.telvomex.garage.touch.widget.FlipGestureListener;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.Objects;

/**
 * Card holder with a video player and a flip layout. The back face shows the message location when
 * one is available.
 * It is the conversation's preview of the video just recorded.
 */
public final class CardController extends LocationItemViewHolder implements FlipGestureListener.FlipGate {
    public static final int VIEW_TYPE;
    /** The card flipped to its back on its own. */
    public boolean flipped;
    /** The face shown is recorded on the preview, then shown as on every message row. */
    public final FlipLayout.FlipListener flipListener = face -> {
        // After unbind the item is null, so the face is only passed on to onFaceChanged and is not
        // stored.
        if (item != null) {
            ((PreviewItem) item).flipFace = face;
        }
        onFaceChanged(face);
    };
    /** Touching the flip layout of an active card pauses it, as the user's pause. */
    public final FlipLayout.FlipTouchListener flipTouchListener = face -> {
        if (isActive) {
            this.playerView.pausePlayback();
            this.playerView.setHasUserPausePlayer(true);
        }
    };
    /**
     * Registered on the player view in the constructor; each callback reads the bound item and the
     * active flag at the time it fires.
     */
    public final StateListener playerListener = new StateListener() {
        @Override
        public final void onComplete() {
            CardController controller = CardController.this;
            if (!controller.isActive) {
                return;
            }
            int playState = ((PreviewItem) controller.item).status;
            // Statuses -2, -1, 0, 2 and 3 fall through to the replay. Status 1 reports completion
            // without replaying. Any other value returns, so the video stays ended. For example,
            // status 1 calls onPlaybackCompleted and returns, status 5 returns at once, and status
            // 0 calls play().
            if (playState != -2 && playState != -1 && playState != 0) {
                if (playState == 1) {
                    ConversationItemHolder.Listener listener = controller.listener;
                    if (listener != null) {
                        listener.onPlaybackCompleted(ConversationListAdapter.cast(controller));
                    }
                    return;
                }
                if (playState != 2 && playState != 3) {
                    return;
                }
            }
            // Playing an ended video starts it again from the beginning.
            controller.playerView.exoPlayerView.play();
        }

        @Override
        public final void onPrepared() {
            Objects.requireNonNull(CardController.this);
            // Runs for every prepared video, so the author, map icon and location-loading text are
            // refreshed even when no flip follows.
            CardController.this.updatePlayerViews();
            CardController controller = CardController.this;
            // Only active cards with a location flip themselves. flipped marks that the flip was
            // automatic, and onWindowVisibilityChanged clears it when the window is hidden.
            if (((PreviewItem) controller.item).location != null && controller.isActive) {
                controller.prepareMap();
                CardController.this.updateInfoMode();
                CardController.this.flipLayout.flipToBack();
                CardController.this.flipped = true;
            }
        }

        @Override
        public final void onPlayWhenReadyChanged(boolean playing) {
            ConversationItemHolder.Listener listener = CardController.this.listener;
            if (listener != null) {
                // A true play-when-ready flag counts as a start and false counts as a pause;
                // nothing is reported without a listener.
                if (playing) {
                    listener.onPlaybackStarted(ConversationListAdapter.cast(CardController.this));
                } else {
                    listener.onPlaybackPaused(CardController.this);
                }
            }
        }

        @Override
        public final void onLoadingChanged(boolean loading) {}

        @Override
        public final void onStart() {}

        @Override
        public final void onRelease() {
            // Releasing the player is reported to the listener the same way as a pause.
            ConversationItemHolder.Listener listener = CardController.this.listener;
            if (listener != null) {
                listener.onPlaybackPaused(CardController.this);
            }
        }
    };
    public PlayerWrapperView playerView;

    static {
        VIEW_TYPE = 0;
    }

    @Override
    public final void bindData(Object data, DataSource.Factory sourceFactory, DownloadManager downloadManager,
            Picasso imageLoader) {
        // item is overwritten even when data is null. In that case nothing else runs, and the
        // player keeps its previous source fields.
        if ((item = data) != null) {
            // A new gesture listener is created on each bind with this card as its gate, so
            // gestures go through canFlip.
            flipLayout.setFlipGestureListener(new FlipGestureListener(this));
            PlayerWrapperView view = playerView;
            PreviewItem state = (PreviewItem) item;
            Uri videoUri = state.messageUri;
            Uri thumbnailUri = state.thumbUri;
            String messageId = state.messageId;
            view.dataSourceFactory = sourceFactory;
            view.videoUri = videoUri;
            view.videoName = messageId;
            view.thumbnailUri = thumbnailUri;
            view.requestManager = imageLoader;
            updateInfoMode();
            // Restores the face that flipListener saved in the item, which keeps the face across
            // rebinds.
            flipLayout.setFace(state.flipFace);
            updatePlayerViews();
            // The map is shown only when location is both enabled and present. With flipFace 1 and
            // no usable location, setInfoExpanded(false) collapses the map and flips back to the
            // front, so a back face without a map is not kept.
            if (state.locationEnabled && state.location != null) {
                if (state.flipFace == 1) {
                    setInfoExpanded(true);
                }
                showLocation(state.location);
            } else {
                if (state.flipFace == 1) {
                    setInfoExpanded(false);
                }
                mapView.showNoLocation();
                disposeLocationLookup();
            }
        }
    }

    @Override
    public final void onWindowVisibilityChanged(boolean focused) {
        Object current = item;
        if (current == null) {
            return;
        }
        // Gaining visibility prepares the map only when location is enabled. Losing visibility
        // pauses playback and clears the automatic-flip mark.
        if (focused) {
            if (((PreviewItem) current).locationEnabled) {
                prepareMap();
            }
        } else {
            playerView.pausePlayback();
            flipped = false;
        }
    }

    @Override
    public final void onAttachedChanged(boolean active, boolean animate) {
        // The active flag also gates completion looping, the automatic flip and canFlip.
        this.attached = active;
        this.isActive = active;
        if (active) {
            playerView.setClickListeners();
        } else {
            playerView.clearClickListeners();
        }
    }

    /** Shows the face and map state of the bound preview again. */
    public final void refresh() {
        Object current = item;
        if (current != null) {
            PreviewItem state = (PreviewItem) current;
            // Inside this branch locationEnabled is always true. A front face (0) therefore
            // applies mode 2 and flips to the back. A back face expands the map and then flips to
            // the front.
            if (state.location != null && state.locationEnabled) {
                flipLayout.setFace(state.flipFace);
                boolean locationEnabled = state.locationEnabled;
                if (flipLayout.getViewFace() == 0) {
                    updateInfoMode();
                    if (locationEnabled) {
                        flipLayout.flipToBack();
                        flipped = true;
                    }
                } else {
                    setInfoExpanded(locationEnabled);
                    flipLayout.flipToFront();
                }
            }
        }
    }

    public final void updateInfoMode() {
        // item is cast and read without a null check, so this must only be called while a preview
        // is bound.
        PreviewItem state = (PreviewItem) item;
        if (state.location == null) {
            return;
        }
        // Mode 1 (location disabled) expands the map, mode 2 (enabled) collapses it. Without a
        // location the mode is left unchanged.
        int mode = !state.locationEnabled ? 1 : 2;
        mapView.applyState(mode);
    }

    public final void updatePlayerViews() {
        // The views are reset first and then the author and map icon are applied again, so nothing
        // from an earlier item remains.
        playerView.resetViews();
        playerView.setAuthor(((PreviewItem) item).author);
        if (!((PreviewItem) item).locationEnabled) {
            playerView.mapIcon.setVisibility(View.GONE);
        } else {
            playerView.mapIcon.setVisibility(View.VISIBLE);
        }
        PreviewItem state = (PreviewItem) item;
        // The loading text shows only while the location is loading and the saved face is the
        // front (0). The new SubtitleCycler is stored in view.listener before it is posted, so the
        // else branch can remove that same runnable from the handler. The text fades in from alpha
        // 0 to 1.
        if (state.locationLoading && state.flipFace == 0) {
            PlayerWrapperView view = playerView;
            String firstText = view.getContext().getString(com.telvomex.garage.nian.R.string.location_loading_1);
            String secondText = view.getContext().getString(com.telvomex.garage.nian.R.string.location_loading_2);
            String thirdText = view.getContext().getString(com.telvomex.garage.nian.R.string.location_loading_3);
            view.loadingLocationView.setAlpha(0.0F);
            view.loadingLocationView.setVisibility(View.VISIBLE);
            view.loadingLocationView.animate().alpha(1.0F);
            SubtitleCycler animation = view.listener = new SubtitleCycler(view, firstText, secondText, thirdText);
            view.handler.post(animation);
        } else {
            PlayerWrapperView view = playerView;
            SubtitleCycler animation = view.listener;
            if (animation != null) {
                view.handler.removeCallbacks(animation);
            }
            view.loadingLocationView.setText("");
            view.loadingLocationView.clearAnimation();
            view.loadingLocationView.setVisibility(View.GONE);
        }
    }

    public CardController(View view) {
        super(view);
        (playerView = (PlayerWrapperView) view.findViewById(com.telvomex.garage.nian.R.id.player))
                .setPlayerWrapperViewListener(playerListener);
        (flipLayout = (FlipLayout) view.findViewById(com.telvomex.garage.nian.R.id.flipper))
                .setOnFlipListener(flipListener);
        flipLayout.setOnFlipTouchListener(flipTouchListener);
        // A new holder starts active, with the player's click listeners set.
        onAttachedChanged(true, false);
    }

    @Override
    public final Object getItem() {
        return item;
    }

    @Override
    public final void setContentAlpha(float alpha) {
        // Only the map and the player fade; the rest of the item view keeps its alpha.
        mapView.setAlpha(alpha);
        playerView.setAlpha(alpha);
    }

    @Override
    public final void unbind() {
        // Clears the item and the player's source fields; the player's image loader is left set.
        releaseBinding();
        item = null;
        PlayerWrapperView view = playerView;
        view.dataSourceFactory = null;
        view.videoUri = null;
        view.videoName = null;
        view.thumbnailUri = null;
    }

    public final void setInfoExpanded(boolean expanded) {
        // Collapsing also returns the card to the front face, but expanding does not flip.
        if (!expanded) {
            mapView.collapseMap();
            flipLayout.flipToFront();
        } else {
            mapView.expandMap();
        }
    }

    @Override
    public final boolean canFlip() {
        // Flip gestures are allowed only while the card is active, which onAttachedChanged
        // controls.
        return isActive;
    }
}

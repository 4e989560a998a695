package unnamed;

import android.net.Uri;
import android.view.View;

import com.telvomex.garage.touch.videoplayer.view.PlayerWrapperView;
import com.telvomex.garage.touch.widget.FlipGestureListener;
import com.telvomex.garage.touch.widget.FlipLayout;

import java.util.Objects;

/**
 * Card holder with a video player and a flip layout. The back face shows the message location when
 * one is available.
 */
public final class CardController extends FlipCardHolder implements FlipGestureListener.Callback {
    public static final int VIEW_TYPE;
    public final tw2 flipListener = new tw2(this, 4);
    public final z91 flipTouchListener = new z91(this, 3);
    public final PlayerWrapperViewListener playerListener = new PlayerWrapperViewListener() {
        @Override
        public final void onCompleted() {
            CardController controller = CardController.this;
            // Inactive cards ignore completion, so they neither loop nor report.
            if (!controller.active) {
                return;
            }
            int playState = ((CardState) controller.item).playState;
            // Play states -2, -1, 0, 2 and 3 rewind and restart the video. State 1 reports
            // completion to the listener and stops. Any other state does nothing.
            if (playState != -2 && playState != -1 && playState != 0) {
                if (playState == 1) {
                    BaseCardHolder.Listener listener = controller.listener;
                    if (listener != null) {
                        ((CardActivity.CardListener) listener).onCardCompleted(controller);
                    }
                    return;
                }
                if (playState != 2 && playState != 3) {
                    return;
                }
            }
            controller.playerView.rewind();
            CardController.this.playerView.restart();
        }

        @Override
        public final void onPrepared() {
            Objects.requireNonNull(CardController.this);
            CardController.this.updatePlayerViews();
            CardController controller = CardController.this;
            // Once the player is prepared, an active card with a location flips to its back face
            // automatically.
            if (((CardState) controller.item).location != null && controller.active) {
                controller.prepareBackFace();
                CardController.this.updateInfoMode();
                CardController.this.flipLayout.flipToBack();
                CardController.this.flipped = true;
            }
        }

        @Override
        public final void onControlsToggled(boolean visible) {
            BaseCardHolder holder = CardController.this;
            BaseCardHolder.Listener listener = holder.listener;
            if (listener != null) {
                ((CardActivity.CardListener) listener).onCardControlsToggled(holder);
            }
        }

        @Override
        public final void onLoadingChanged(boolean loading) {}

        @Override
        public final void onStarted() {}

        @Override
        public final void onClosed() {
            BaseCardHolder holder = CardController.this;
            BaseCardHolder.Listener listener = holder.listener;
            if (listener != null) {
                ((CardActivity.CardListener) listener).onCardClosed(holder);
            }
        }
    };
    public PlayerWrapperView playerView;

    static {
        // This holder type uses view type 0.
        VIEW_TYPE = 0;
    }

    @Override
    public final void bind(Object data, mf0.a sourceFactory, CardActionHandler actionHandler,
            PlayerEventListener eventListener) {
        // Null data still clears item, but the player keeps the source it was given by the
        // previous bind.
        if ((item = (CardState) data) != null) {
            flipLayout.setFlipGestureListener(new FlipGestureListener(this));
            PlayerWrapperView view = playerView;
            CardItem bound = item;
            CardState state = (CardState) bound;
            Uri videoUri = state.videoUri;
            Uri thumbnailUri = state.thumbnailUri;
            String messageId = state.messageId;
            view.sourceFactory = sourceFactory;
            view.videoUri = videoUri;
            view.messageId = messageId;
            view.thumbnailUri = thumbnailUri;
            view.playerEventListener = eventListener;
            if (bound != null) {
                updateInfoMode();
                flipLayout.setViewFace(((CardState) item).face);
                updatePlayerViews();
                CardState cardState = (CardState) item;
                // The back face is prepared only when location is both enabled and present.
                // Otherwise the info view is cleared.
                if (cardState.locationEnabled && cardState.location != null) {
                    // Face 1 also expands or collapses the info view to match the location state.
                    if (cardState.face == 1) {
                        setInfoExpanded(true);
                    }
                    MediaType location = ((CardState) item).location;
                    prepareBackFace();
                    showLocation(location);
                } else {
                    if (cardState.face == 1) {
                        setInfoExpanded(false);
                    }
                    infoView.clear();
                    s60 task = pendingTask;
                    if (task != null) {
                        po0.g(task);
                    }
                }
            }
        }
    }

    @Override
    public final void onFocusChanged(boolean focused) {
        CardItem current = item;
        if (current == null) {
            return;
        }
        // Losing focus pauses playback and resets flipped, even if the card was showing its back.
        if (focused && ((CardState) current).locationEnabled) {
            prepareBackFace();
        } else {
            playerView.pause();
            flipped = false;
        }
    }

    @Override
    public final void setActive(boolean active, boolean animate) {
        // The active flag also gates completion looping, the automatic flip and isFlipEnabled.
        this.active = active;
        if (active) {
            playerView.activate();
        } else {
            playerView.deactivate();
        }
    }

    @Override
    public final void refresh() {
        CardItem current = item;
        if (current != null) {
            CardState state = (CardState) current;
            // Refresh does nothing unless a location exists and is enabled.
            if (state.location != null && state.locationEnabled) {
                flipLayout.setViewFace(state.face);
                boolean locationEnabled = ((CardState) item).locationEnabled;
                // From the front face the card flips to the back. From the back it expands the
                // info view and returns to the front.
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
        CardState state = (CardState) item;
        if (state.location == null) {
            return;
        }
        // Mode 1 means location is disabled and mode 2 means enabled. Without a location the mode
        // is left unchanged.
        int mode = !state.locationEnabled ? 1 : 2;
        infoView.setMode(mode);
    }

    public final void updatePlayerViews() {
        playerView.resetViews();
        playerView.setAuthor(((CardState) item).author);
        if (!((CardState) item).locationEnabled) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            playerView.locationIcon.setVisibility(8);
        } else {
            playerView.locationIcon.setVisibility(0);
        }
        CardState state = (CardState) item;
        // The loading text animates only on face 0.
        if (state.locationLoading && state.face == 0) {
            PlayerWrapperView view = playerView;
            String firstText = view.getContext().getString(com.telvomex.garage.nian.R.string.location_loading_1);
            String secondText = view.getContext().getString(com.telvomex.garage.nian.R.string.location_loading_2);
            String thirdText = view.getContext().getString(com.telvomex.garage.nian.R.string.location_loading_3);
            view.locationStatusText.setAlpha(0.0F);
            view.locationStatusText.setVisibility(0);
            view.locationStatusText.animate().alpha(1.0F);
            // The runnable is kept so the other branch can remove its callbacks.
            LoadingRunnable animation = view.loadingAnimation = new LoadingRunnable(view, firstText, secondText, thirdText);
            view.animationHandler.post(animation);
        } else {
            PlayerWrapperView view = playerView;
            LoadingRunnable animation = view.loadingAnimation;
            if (animation != null) {
                view.animationHandler.removeCallbacks(animation);
            }
            view.locationStatusText.setText("");
            view.locationStatusText.clearAnimation();
            view.locationStatusText.setVisibility(8);
        }
    }

    public CardController(View view) {
        super(view);
        (playerView = (PlayerWrapperView) view.findViewById(com.telvomex.garage.nian.R.id.player))
                .setPlayerWrapperViewListener(playerListener);
        (flipLayout = (FlipLayout) view.findViewById(com.telvomex.garage.nian.R.id.flipper))
                .setOnFlipListener(flipListener);
        flipLayout.setOnFlipTouchListener(flipTouchListener);
        // New cards start active, without animation.
        setActive(true, false);
    }

    @Override
    public final Object getItem() {
        return (CardState) item;
    }

    @Override
    public final void setContentAlpha(float alpha) {
        infoView.setAlpha(alpha);
        playerView.setAlpha(alpha);
    }

    @Override
    public final void unbind() {
        // Release happens first. Then item and the player source are cleared, so a reused holder
        // keeps no old references.
        release();
        item = null;
        PlayerWrapperView view = playerView;
        view.sourceFactory = null;
        view.videoUri = null;
        view.messageId = null;
        view.thumbnailUri = null;
        view.playerEventListener = null;
    }

    public final void setInfoExpanded(boolean expanded) {
        if (!expanded) {
            infoView.collapse();
            // Collapsing also returns the card to its front face.
            flipLayout.flipToFront();
        } else {
            infoView.expand();
        }
    }

    @Override
    public final boolean isFlipEnabled() {
        return active;
    }
}

/*
 * Binds the shared player_wrapper layout into the fields inherited from BaseWrapper. It then sets
 * which of those views are visible through the overridden hooks: buffering, paused, error and
 * ready. On ready it also starts or cancels progress updates, depending on whether play is
 * requested. A thumbnail, loaded with Picasso, fills the background image whenever playback is not
 * showing video.
 */
package com.telvomex.garage.touch.videoplayer.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.videoplayer.BaseWrapper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.SubtitleCycler;

public class PlayerWrapperView extends BaseWrapper {
    public Picasso requestManager;
    public Uri thumbnailUri;
    public TextView loadingLocationView;
    public TextView errorDescription;
    public ImageView mapIcon;
    public final Handler handler = new Handler();
    public SubtitleCycler listener;

    /**
     * requestManager and thumbnailUri must be set before this is called. The image is shown with a
     * placeholder while it loads, is resized to 256x256, has no fade-in, and has no completion
     * callback.
     */
    public final void loadPreviewImage() {
        backgroundImage.setVisibility(View.VISIBLE);
        RequestCreator requestBuilder = requestManager.load(thumbnailUri);
        requestBuilder.placeholder(R.drawable.round_placeholder_vp);
        requestBuilder.resize(256, 256);
        requestBuilder.noFade();
        requestBuilder.into(backgroundImage, null);
    }

    public PlayerWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void initViews(Context context) {
        // The layout must be inflated into this view before any lookup below, because findViewById
        // only searches the children it adds.
        View.inflate(context, R.layout.player_wrapper, this);
        // The platform short animation time is used as the fade start delay, and the resource
        // interval is used as the progress offset.
        fadeStartDelay = getResources().getInteger(android.R.integer.config_shortAnimTime);
        progressOffset = getResources().getInteger(R.integer.recorder_progress_interval_millis);
        authorView = findViewById(R.id.video_author);
        overlayImage = findViewById(R.id.error_icon);
        exoPlayerView = findViewById(R.id.exo_player);
        backgroundImage = findViewById(R.id.preview_vp);
        bufferProgressBar = findViewById(R.id.spinner);
        loadingProgressBar = findViewById(R.id.status_spinner);
        timeView = findViewById(R.id.time);
        mapIcon = findViewById(R.id.map_icon);
        placeholderIcon = findViewById(R.id.status_icon);
        shadowView = findViewById(R.id.ring_shape);
        controlsContainer = findViewById(R.id.controls);
        playPauseButton = findViewById(R.id.play_pause_button);
        circularProgress = findViewById(R.id.progress);
        viewedByView = findViewById(R.id.viewed_by_number);
        loadingLocationView = findViewById(R.id.loading_location);
        errorDescription = findViewById(R.id.error_description);
    }

    @Override
    public final void onBuffering() {
        overlayImage.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        bufferProgressBar.setVisibility(View.VISIBLE);
        fadeInControls();
    }

    @Override
    public final void onPaused() {
        // The pause flag is cleared before resetPlayer runs. The listener is told onStart only if
        // one is set.
        userPausedPlayer = false;
        resetPlayer();
        backgroundImage.setVisibility(View.VISIBLE);
        fadeInControls();
        if (playerWrapperViewListener != null) {
            playerWrapperViewListener.onStart();
        }
    }

    @Override
    public final void onPlayerError() {
        overlayImage.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.VISIBLE);
        bufferProgressBar.setVisibility(View.GONE);
        controller.playSound(2);
        fadeInControls();
    }

    @Override
    public final void onReady(boolean playWhenReady) {
        overlayImage.setVisibility(View.GONE);
        // Once ready, the video surface shows through, so the preview, error icon, spinner and
        // shadow are all hidden.
        backgroundImage.setVisibility(View.GONE);
        bufferProgressBar.setVisibility(View.GONE);
        hideShadow();
        // When playWhenReady is true, the button flashes the play icon, and when it is false it
        // flashes the pause icon.
        playPauseButton.animateShow(playWhenReady);

        // During playback the controls fade out and periodic progress updates run. When paused,
        // the controls fade back in and the updates are cancelled.
        if (playWhenReady) {
            fadeOutControls();
            progressUpdater.updateProgress();
        } else {
            fadeInControls();
            progressUpdater.cancelUpdates();
        }
        // This call has no null check, unlike the one in onPaused, so a listener must be set
        // before the player becomes ready.
        playerWrapperViewListener.onPlayWhenReadyChanged(playWhenReady);
    }

    @Override
    public final void setControlsEnabled(boolean enabled) {
        // INVISIBLE is used instead of GONE, so the icon and the description keep their layout
        // space while hidden.
        overlayImage.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        errorDescription.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }
}

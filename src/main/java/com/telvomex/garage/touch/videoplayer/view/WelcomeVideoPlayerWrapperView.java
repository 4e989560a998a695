/*
 * Inflates player_wrapper and drives its views directly from playerListener, once that listener is
 * added to the player. Buffering shows the preview and a spinner. Ready hides them, flashes the
 * play/pause button, and then either fades the controls and starts progress ticks or shows the
 * controls and stops the ticks. Ended hides the controls after 400 ms, and an error shows the
 * error icon. ProgressUpdater advances the circular progress view by posting ticks on its own
 * Handler, and reset returns everything to the preview state.
 */
package com.telvomex.garage.touch.videoplayer.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvomex.garage.nian.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.ClickRouter;
import unnamed.LongClickRouter;
import unnamed.SoundPlayer;
import unnamed.SwitchRunnable;
import unnamed.ViewTask;

/**
 * Inflates the same player_wrapper layout and drives its views directly from player
 * callbacks.
 */
public class WelcomeVideoPlayerWrapperView extends FrameLayout {
    public int animationDuration;

    public DataSource.Factory dataSourceFactory;
    public SoundPlayer stateHelper;
    public Uri previewUri;
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
    public final Handler handler = new Handler();
    /**
     * This Runnable is posted when playback ends, and it is removed at the start of every state or
     * error callback.
     */
    public final ViewTask hideControlsTask = new ViewTask(this, 6);
    public String authorText;
    public Uri videoUri;
    public Picasso requestManager;
    public ImageView errorIcon;
    public ExoPlayerView exoPlayer;
    public ImageView previewImage;
    public ProgressBar spinner;
    public ProgressBar statusSpinner;
    public ImageView mapIcon;
    public ImageView statusIcon;
    public View ringShape;
    public ViewGroup controls;
    public PlayPauseButton playPauseButton;
    public CircularProgressView progressView;
    public TextView loadingLocation;
    public boolean loaded;
    /** The loading-location text cycler, while one is posted. */
    public Runnable listener;

    public int progressIntervalMillis;

    // region Lifecycle

    public WelcomeVideoPlayerWrapperView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflation has to happen first, because every findViewById below searches the children it
        // adds.
        View.inflate(context, R.layout.player_wrapper, this);

        // animationDuration is later used as the start delay before the controls fade out.
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // This interval serves as both the tick period and the look-ahead added to the position in
        // updateProgress.
        progressIntervalMillis = getResources().getInteger(R.integer.recorder_progress_interval_millis);

        // Views

        stateHelper = new SoundPlayer(getContext());

        final TextView authorView = findViewById(R.id.video_author);
        this.errorIcon = findViewById(R.id.error_icon);
        this.exoPlayer = findViewById(R.id.exo_player);
        this.previewImage = findViewById(R.id.preview_vp);
        this.spinner = findViewById(R.id.spinner);
        this.statusSpinner = findViewById(R.id.status_spinner);
        final TextView timeView = findViewById(R.id.time);
        mapIcon = findViewById(R.id.map_icon);
        this.statusIcon = findViewById(R.id.status_icon);
        ringShape = findViewById(R.id.ring_shape);
        this.controls = findViewById(R.id.controls);
        playPauseButton = findViewById(R.id.play_pause_button);
        this.progressView = findViewById(R.id.progress);
        this.loadingLocation = findViewById(R.id.loading_location);

        // Click handling

        this.setOnClickListener(new ClickRouter(this, 9));

        this.setOnLongClickListener(new LongClickRouter(this, 1));
    }

    public final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, final int playbackState) {
            // A hide task still pending from an earlier STATE_ENDED is removed here, so it cannot
            // hide controls that this new state shows. STATE_IDLE has no case, so for it only this
            // removal happens.
            removeCallbacks(hideControlsTask);

            switch (playbackState) {
                case Player.STATE_BUFFERING -> {
                    errorIcon.setVisibility(View.GONE);
                    previewImage.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.VISIBLE);
                    showControls();
                }
                case Player.STATE_READY -> {
                    errorIcon.setVisibility(View.GONE);
                    previewImage.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    ringShape.setVisibility(View.INVISIBLE);
                    playPauseButton.animateShow(playWhenReady);
                    if (playWhenReady) {
                        controls.clearAnimation();
                        controls
                                .animate()
                                .setStartDelay(animationDuration)
                                .alpha(0f)
                                .start();

                        // Show the current progress, then keep it updated until the end of the video.
                        progressUpdater.maxProgress = progressView.getMaxProgress();
                        // For example, at position 3000 ms of 12000 ms, the fraction is 0.25; with
                        // a maxProgress of 100 the view is set to 25.
                        final float progress = (float) exoPlayer.getCurrentPosition() / exoPlayer.getDuration();
                        progressView.setProgress(progress * progressUpdater.maxProgress);
                        // The indeterminate animation is restarted only when playback begins at
                        // position 0.
                        if (exoPlayer.getCurrentPosition() == 0L) {
                            progressView.startAnimation();
                        }
                        // A final task, at now plus the remaining duration, ends the periodic updates.
                        // It has progressUpdater as its token, so stopUpdates() removes it too, and
                        // first removes the task and updates left from an earlier ready state.
                        progressUpdater.stopUpdates();
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        // The end time is now plus the remaining time. For example, at an uptime
                        // of 50000 ms, a duration of 12000 ms and a position of 3000 ms, the
                        // updates stop at 59000 ms.
                        progressUpdater.handler.postAtTime(progressUpdater::stopUpdates, progressUpdater,
                                exoPlayer.getDuration() - exoPlayer.getCurrentPosition() + uptimeMillis);
                        progressUpdater.updateProgress();
                    } else {
                        showControls();
                        progressUpdater.stopUpdates();
                    }
                }
                // The controls are hidden 400 ms after playback ends, unless another callback
                // removes the task first.
                case Player.STATE_ENDED -> postDelayed(hideControlsTask, 400L);
            }
        }

        @Override
        public final void onPlayerError(final ExoPlaybackException error) {
            removeCallbacks(hideControlsTask);

            errorIcon.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            // The sound is played through SoundPlayer before the controls are shown again, so the
            // error is signalled both audibly and visually.
            stateHelper.playSound(2);
            showControls();
        }
    };

    /**
     * requestManager and previewUri must be set before this is called, because showPreview loads
     * from them. Progress returns to 0, and stopPlayback does nothing if there is no player.
     */
    public final void reset() {
        showPreview();
        controls.clearAnimation();
        controls.setAlpha(1f);
        spinner.setVisibility(View.GONE);
        errorIcon.setVisibility(View.GONE);
        progressUpdater.stopUpdates();
        progressView.setProgress(0f);
        progressView.startAnimation();
        exoPlayer.stopPlayback();
    }

    /**
     * This inner class reads exoPlayer, progressView and progressIntervalMillis from the enclosing
     * view. Because it has its own Handler, clearing it never touches the hideControlsTask posted
     * on the view.
     */
    public final class ProgressUpdater {
        public final Handler handler = new Handler();
        public float maxProgress;

        public final void updateProgress() {
            // Each tick looks one interval ahead. For example, at position 3000 ms with an
            // interval of 500 ms and a duration of 12000 ms, the bar shows 3500 / 12000, about
            // 0.29 of maxProgress.
            final long position = exoPlayer.getCurrentPosition() + progressIntervalMillis;
            final float percentageProgress = ((float) position / exoPlayer.getDuration());
            progressView.setProgress(percentageProgress * maxProgress);

            final long nextTimeMillis = SystemClock.uptimeMillis() + progressIntervalMillis;
            // The next tick is scheduled one interval from now, with this updater as its token.
            handler.postAtTime(new SwitchRunnable(this, 4), this, nextTimeMillis);
        }

        public final void stopUpdates() {
            // A null token removes every callback and message on this handler, including pending
            // ticks and the end-of-video stop task.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * previewUri is loaded into the preview image with a placeholder, resized to 256x256, with no
     * fade-in.
     */
    public final void showPreview() {
        previewImage.setVisibility(View.VISIBLE);
        RequestCreator requestBuilder = requestManager.load(previewUri);
        requestBuilder.placeholder(R.drawable.round_placeholder_vp);
        requestBuilder.resize(256, 256);
        requestBuilder.noFade();
        requestBuilder.into(previewImage, null);
    }

    /**
     * Clearing the animation first stops any fade-out still running before the controls animate
     * back to full alpha.
     */
    public final void showControls() {
        controls.clearAnimation();
        controls
                .animate()
                .alpha(1f)
                .start();
    }

    // endregion

}

/*
 * Audio-message variant of the player wrapper. It inflates its own layout into the views held by
 * BaseWrapper, shows an avatar through Picasso, and answers player state callbacks by toggling the
 * error icon, spinners, play/pause button and controls. A countdown text fades in when playback
 * starts and fades out whenever the controls fade back in. The countdown timer and progress
 * updater are cancelled when playback stops or pauses, and onReady always reports the
 * play-when-ready state to the wrapper listener.
 */
package com.telvomex.garage.touch.videoplayer.audioplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.videoplayer.BaseWrapper;

import unnamed.AudioCountDownTimer;
import unnamed.CountdownFadeInListener;

public class AudioWrapperView extends BaseWrapper {

  public TextView countdownText;

  public AudioCountDownTimer countDownTimer;

  public AudioWrapperView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  @Override
  public final void initViews(Context context) {
    inflate(context, R.layout.audio_msg_wrapper, this);

    // fadeStartDelay is the platform's short animation time, used as the delay before the
    // countdown fades in.
    progressOffset = getResources().getInteger(R.integer.recorder_progress_interval_millis);
    fadeStartDelay = getResources().getInteger(android.R.integer.config_shortAnimTime);

    authorView = findViewById(R.id.video_author);
    backgroundImage = findViewById(R.id.user_avatar);
    exoPlayerView = findViewById(R.id.exo_player);
    bufferProgressBar = findViewById(R.id.spinner);
    timeView = findViewById(R.id.time);
    placeholderIcon = findViewById(R.id.status_icon);
    overlayImage = findViewById(R.id.error_icon);
    shadowView = findViewById(R.id.ring_shape);
    controlsContainer = findViewById(R.id.controls);
    circularProgress = findViewById(R.id.progress);
    viewedByView = findViewById(R.id.viewed_by_number);
    loadingProgressBar = findViewById(R.id.status_spinner);
    playPauseButton = findViewById(R.id.play_pause_button);
    countdownText = findViewById(R.id.timer_countdown);
  }

  @Override
  public void setTime(String time) {
    timeView.setVisibility(VISIBLE);
    timeView.setText(time);
  }

  @Override
  public final void setControlsEnabled(boolean enabled) {
    // INVISIBLE keeps the error icon's layout space when disabled, unlike the GONE used by the
    // state callbacks.
    overlayImage.setVisibility(enabled ? VISIBLE : INVISIBLE);
  }

  public final void loadAvatar(Uri photoUrl) {
    RequestCreator requestBuilder = Picasso.get().load(photoUrl);
    requestBuilder.fit();
    requestBuilder.centerCrop();
    requestBuilder.placeholder(R.drawable.round_placeholder_vp);
    // The round placeholder shows until the image loads; fit() waits until backgroundImage has a
    // measured size.
    requestBuilder.into(backgroundImage, null);
  }

  @Override
  public final void resetControlsAlpha() {
    controlsContainer.clearAnimation();
    controlsContainer.setAlpha(1);

    countdownText.clearAnimation();
    // Emptied and GONE, so the countdown starts hidden until onReady fades it in.
    countdownText.setText("");
    countdownText.setVisibility(GONE);
  }

  @Override
  public final void onBuffering() {
    overlayImage.setVisibility(GONE);
    bufferProgressBar.setVisibility(VISIBLE);
  }

  @Override
  public final void onReady(boolean playWhenReady) {
    overlayImage.setVisibility(GONE);
    bufferProgressBar.setVisibility(GONE);

    hideShadow();
    playPauseButton.animateShow(playWhenReady);
    // When playing, the controls fade out, progress updates start, and the countdown goes from
    // alpha 0 to 1 after fadeStartDelay.
    if (playWhenReady) {
      fadeOutControls();
      progressUpdater.updateProgress();
      countdownText.clearAnimation();
      countdownText.setAlpha(0);
      countdownText.setVisibility(VISIBLE);
      ViewPropertyAnimator propertyAnimator =
              countdownText.animate().setStartDelay(fadeStartDelay).alpha(1);
      propertyAnimator
              .setListener(
                      new CountdownFadeInListener(this, propertyAnimator))
              .start();
    } else {
      // When not playing, the controls return and both the countdown timer and the progress
      // updates stop.
      fadeInControls();
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      progressUpdater.cancelUpdates();
    }
    playerWrapperViewListener.onPlayWhenReadyChanged(playWhenReady);
  }

  @Override
  public final void onPlayerError() {
    overlayImage.setVisibility(VISIBLE);
    bufferProgressBar.setVisibility(GONE);
    fadeInControls();
  }

  @Override
  public final void onPaused() {
    userPausedPlayer = false;
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    resetPlayer();
    if (playerWrapperViewListener != null) {
      // Keep-screen-on is released 350 ms later, and only when a wrapper listener is set.
      postDelayed(() -> setKeepScreenOn(false), 350);
    }
  }

  @Override
  public final void fadeInControls() {
    super.fadeInControls();
    countdownText.setVisibility(VISIBLE);
    countdownText.clearAnimation();
    // animate() returns the view's shared property animator, so the listener removes itself when
    // it fires; otherwise a later animation on the same view would hide the text again.
    ViewPropertyAnimator fadeOut = countdownText.animate().alpha(0);
    fadeOut
            .setListener(
                    new AnimatorListenerAdapter() {
                      @Override
                      public void onAnimationEnd(Animator animation) {
                        fadeOut.setListener(null);
                        countdownText.setText("");
                        countdownText.setVisibility(GONE);
                      }
                    })
            .start();
  }
}

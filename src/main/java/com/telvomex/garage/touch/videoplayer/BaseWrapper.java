/*
 * Wraps an ExoPlayerView in a FrameLayout with play controls, a circular progress ring, a
 * placeholder icon, loading and buffer bars, and labels for author, time and viewer count.
 * Subclasses build the views in initViews and react to player states through the abstract
 * callbacks, which playerListener dispatches once startPlayback has attached it. userPausedPlayer
 * is shared by togglePlayPause and pausePlayback, and the optional StateListener hears of each
 * start and pause. ProgressUpdater drives the ring from the player's position, while
 * hideControlsTask and the fade methods handle the controls.
 */
package com.telvomex.garage.touch.videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.videoplayer.view.ExoPlayerView;
import com.telvomex.garage.touch.videoplayer.view.PlayPauseButton;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Arrays;
import java.util.List;

import unnamed.BlurOptions;
import unnamed.BlurUtils;
import unnamed.ButtonRowAdapter;
import unnamed.ClickListener;
import unnamed.DeviceListRefresher;
import unnamed.DialogCancelListener;
import unnamed.DialogListener;
import unnamed.LongClickListener;
import unnamed.ShowGridRunnable;
import unnamed.SoundPlayer;
import unnamed.StateListener;
import unnamed.SwitchRunnable2;

public abstract class BaseWrapper extends FrameLayout {

  public static final int ZERO;
  static {
    ZERO = 0;
  }

  public AlertDialog dialog;
  public SoundPlayer controller;

  public TextView timeView;

  public TextView viewedByView;
  public ExoPlayerView exoPlayerView;
  public CircularProgressView circularProgress;
  public ImageView placeholderIcon;
  public ViewGroup controlsContainer;

  /**
   * Delay in milliseconds before fadeOutControls starts lowering the controls' alpha.
   */
  public int fadeStartDelay;

  /**
   * Set by togglePlayPause and setHasUserPausePlayer. While it is true, togglePlayPause resumes
   * even if the player still reports playing.
   */
  public boolean userPausedPlayer;
  public StateListener playerWrapperViewListener;

  public String videoName;
  public Uri videoUri;
  public ImageView overlayImage;
  public View shadowView;
  public ImageView backgroundImage;
  public DataSource.Factory dataSourceFactory;
  public ProgressBar bufferProgressBar;
  public ProgressBar loadingProgressBar;
  public PlayPauseButton playPauseButton;
  /**
   * Milliseconds that scheduleProgressUpdate looks ahead of the current position, and also how
   * long it waits before posting its next runnable.
   */
  public int progressOffset;
  public TextView authorView;

  public BaseWrapper(Context context, AttributeSet attrs) {
    this(context, attrs, ZERO);
  }

  public BaseWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, ZERO);
    // initViews runs here, after BaseWrapper's own field initializers but before any subclass
    // field initializers, so a subclass must not depend on its own initialized fields inside it.
    // controller is still null at that point.
    initViews(context);
    controller = new SoundPlayer(context);
  }

  public abstract void initViews(Context context);

  public void fadeInControls() {
    controlsContainer.clearAnimation();
    controlsContainer.animate().alpha(1f).start();
  }

  public void resetControlsAlpha() {
    controlsContainer.clearAnimation();
    controlsContainer.setAlpha(1f);
  }

  public final void fadeOutControls() {
    controlsContainer.clearAnimation();
    controlsContainer.animate().setStartDelay(fadeStartDelay).alpha(0f).start();
  }

  public final void hideShadow() {
    shadowView.setVisibility(INVISIBLE);
  }

  public final void hideIcon() {
    placeholderIcon.setVisibility(INVISIBLE);
  }

  public final void hideViewedBy() {
    viewedByView.setVisibility(INVISIBLE);
  }

  public void setAuthor(String author) {
    authorView.setText(author);
  }

  public void setHasUserPausePlayer(boolean paused) {
    userPausedPlayer = paused;
  }

  public void setPlayerWrapperViewListener(StateListener listener) {
    playerWrapperViewListener = listener;
  }

  public final void resetPlayer() {
    exoPlayerView.stopPlayback();
    resetControlsAlpha();
    bufferProgressBar.setVisibility(GONE);
    circularProgress.setProgress(0);
    circularProgress.startAnimation();
  }

  public final void resetViews() {
    setControlsEnabled(false);
    hideIcon();
    setLoadingVisible(false);
    hideViewedBy();
  }

  public void setTime(String text) {
    timeView.setVisibility(VISIBLE);
    timeView.setText(text);
  }

  public void setViewedBy(int count) {
    // A count of zero or less, or a missing label, leaves the label as it was rather than hiding
    // it; hideViewedBy does the hiding.
    if (count > 0 && viewedByView != null) {
      viewedByView.setVisibility(VISIBLE);
      viewedByView.setText(String.valueOf(count));
    }
  }

  public final void stopPlayback() {
    exoPlayerView.createPlayer();
  }

  public abstract void setControlsEnabled(boolean enabled);

  public abstract void onPlayerError();

  public abstract void onReady(boolean playWhenReady);

  public abstract void onBuffering();

  public abstract void onPaused();

  public final void showIcon(int icon) {
    placeholderIcon.setVisibility(VISIBLE);
    placeholderIcon.setImageResource(icon);
  }

  public final void setLoadingVisible(boolean shown) {
    loadingProgressBar.setVisibility(shown ? VISIBLE : GONE);
  }

  public final void pausePlayback() {
    exoPlayerView.pause();
    if (playerWrapperViewListener != null) {
      playerWrapperViewListener.onLoadingChanged(userPausedPlayer);
    }
  }

  public final void startPlayback() {
    // Without both a data source factory and a URI, nothing is prepared and the listener is not
    // told.
    if (dataSourceFactory == null || videoUri == null) {
      return;
    }
    // Attaching playerListener here is what routes later player states to onBuffering, onReady and
    // onPlayerError.
    exoPlayerView.addListener(playerListener);
    exoPlayerView.prepare(dataSourceFactory, videoUri, videoName);
    exoPlayerView.play();
    if (playerWrapperViewListener != null) {
      playerWrapperViewListener.onRelease();
    }
  }

  public final void setClickListeners() {
    setOnClickListener(new ClickListener(this, 7));
    setOnLongClickListener(new LongClickListener(this));
  }

  public final void clearClickListeners() {
    setOnClickListener(null);
    setOnLongClickListener(null);
  }

  public final void togglePlayPause() {
    // Pauses only when the player is playing and the user had not already paused. Any other case
    // clears the flag and starts again; for example, playing with the flag set resumes via
    // startPlayback.
    if (exoPlayerView.isPlaying() && !userPausedPlayer) {
      userPausedPlayer = true;
      pausePlayback();
    } else {
      userPausedPlayer = false;
      startPlayback();
    }
  }

  public final ProgressUpdater progressUpdater = new ProgressUpdater();

  /**
   * Keeps the ring in step with playback by posting runnables, tokened with itself, on a handler
   * bound to the looper of the thread that created the wrapper.
   */
  public final class ProgressUpdater {
    public final Handler handler = new Handler();
    public float maxProgress;

    public final void updateProgress() {
      maxProgress = circularProgress.getMaxProgress();
      // Fraction played: for example, position 2500 of duration 10000 with a max of 100 sets the
      // ring to 25.
      float pct = (float) exoPlayerView.getCurrentPosition() / (float) exoPlayerView.getDuration();
      circularProgress.setProgress(maxProgress * pct);
      if (exoPlayerView.getCurrentPosition() == 0) {
        circularProgress.startAnimation();
      }
      // Posted a full clip duration from now, on the same handler as the lookahead runnable.
      handler.postAtTime(new DeviceListRefresher(this, 6), this,
          SystemClock.uptimeMillis() + exoPlayerView
              .getDuration());
      scheduleProgressUpdate();
    }

    /**
     * Relies on maxProgress having been read by updateProgress. If this is called first, it scales
     * by 0 and leaves the ring at zero.
     */
    public final void scheduleProgressUpdate() {
      long progress = exoPlayerView.getCurrentPosition();
      // Projects ahead by progressOffset: for example, position 2500 plus an offset of 500, of a
      // duration of 10000 with a max of 100, gives 30.
      float pct = (float) (progress + progressOffset) / exoPlayerView.getDuration();
      circularProgress.setProgress(maxProgress * pct);
      handler.postAtTime(new SwitchRunnable2(this, 3), this,
          SystemClock.uptimeMillis() + progressOffset);
    }

    public final void cancelUpdates() {
      // A null token clears every callback and message on this handler, not only those tokened
      // with this updater.
      handler.removeCallbacksAndMessages(null);
    }
  }

  public final void updateBlurredBackground() {
    Context context = getContext();
    View imageSrc = new View(context);
    imageSrc.setTag("s35");
    BlurOptions options = new BlurOptions();
    options.radius = 100;
    options.overlayColor = ContextCompat.getColor(getContext(), R.color.white_20_alpha);
    ImageView imageDest = backgroundImage;
    // The measured size is used, so before the first layout pass both values are 0.
    options.width = imageDest.getMeasuredWidth();
    options.height = imageDest.getMeasuredHeight();
    Resources resources = context.getResources();
    imageDest.setDrawingCacheEnabled(true);
    // Destroying the cache first forces getDrawingCache to take a fresh snapshot of what is shown
    // now.
    imageDest.destroyDrawingCache();
    imageDest.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    // Retrieves the Cache
    Bitmap bcache = imageDest.getDrawingCache();
    // Uses the cache to build the Blur Image
    Bitmap blurred = BlurUtils.blur(imageDest.getContext(), bcache, options);
    imageDest.destroyDrawingCache();
    // The blurred bitmap replaces the image, so a later call blurs this result again rather than
    // the earlier image.
    imageDest.setImageDrawable(new BitmapDrawable(resources, blurred));
  }

  public final void showLongClickMenu(DialogListener itemClickListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.LightDialog);

    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_array, null);
    builder.setView(view);

    RecyclerView recycler = view.findViewById(R.id.material_recycler);

    // The choices come from a string array resource. ButtonRowAdapter passes clicks to
    // itemClickListener, and cancelling the dialog goes through DialogCancelListener with the same
    // listener.
    List<String> options = Arrays.asList(
        getContext().getResources().getStringArray(R.array.message_long_click_choices));
    ButtonRowAdapter adapter = new ButtonRowAdapter(options, itemClickListener);
    recycler.setAdapter(adapter);
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    dialog = builder.create();
    dialog.setOnCancelListener(new DialogCancelListener(itemClickListener));
    dialog.getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
    dialog.getWindow().getAttributes().y = 100;
    dialog.show();
  }

  public final Player.EventListener playerListener = new Player.EventListener() {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Any pending hide is dropped on each new state, so only an ended state that stays current
      // lets it run.
      removeCallbacks(hideControlsTask);
      switch (playbackState) {
        case Player.STATE_BUFFERING:
          onBuffering();
          break;
        case Player.STATE_READY:
          onReady(playWhenReady);
          break;
        // An ended clip stops progress posts and hides the controls after 300 ms. STATE_IDLE
        // matches no case and is ignored.
        case Player.STATE_ENDED:
          progressUpdater.cancelUpdates();
          postDelayed(hideControlsTask, 300);
          break;
      }
    }

    @Override public void onPlayerError(ExoPlaybackException e) {
      removeCallbacks(hideControlsTask);
      BaseWrapper.this.onPlayerError();
    }
  };

  public final ShowGridRunnable hideControlsTask = new ShowGridRunnable(this, 3);
}

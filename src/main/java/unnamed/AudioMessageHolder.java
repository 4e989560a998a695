/*
 * A chat-list row that plays an audio message through an AudioWrapperView and animates two
 * AudioWaveView instances alongside it. bindData gives the player the message's URI, name and data
 * source, loads the avatar or a placeholder, and then calls updateViews to set the author, time,
 * shadow and status icons. A received deleted message swaps the player for the deleted-message
 * view. The playbackPending flag is set by onStart and cleared by onComplete, by a hidden window
 * and by a non-deleted rebind. Player callbacks pause, resume or restart the wave animators, and
 * reach ChatScreen.CardListener only when listener is set.
 */
package unnamed;

import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.videoplayer.BaseWrapper;
import com.telvomex.garage.touch.videoplayer.audioplayer.AudioWaveView;
import com.telvomex.garage.touch.videoplayer.audioplayer.AudioWrapperView;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class AudioMessageHolder extends ConversationItemHolder implements StateListener {

    /**
     * True from the first start of a playback until it completes, or until the window is hidden or
     * the row is rebound with a non-deleted message. updateViews reads it to decide the shadow of
     * received messages.
     */
    public boolean playbackPending;
    /**
     * Filled with exactly two views in the constructor. Every visibility, alpha, scale and
     * animator change below applies to both.
     */
    public ArrayList<AudioWaveView> waveViews = new ArrayList<>();
    public View deletedMessageView;
    public AudioWrapperView audioPlayer;

    public AudioMessageHolder(View v) {
        super(v);
        audioPlayer = (AudioWrapperView) v.findViewById(R.id.audio_player);
        deletedMessageView = v.findViewById(R.id.view_message_deleted);
        // Registers this holder as the player's listener, so the overridden callbacks below
        // receive its events.
        audioPlayer.setPlayerWrapperViewListener(this);
        waveViews.add((AudioWaveView) v.findViewById(R.id.audio_wave_view));
        waveViews.add((AudioWaveView) v.findViewById(R.id.audio_wave_view_2));
    }

    @Override
    public final void bindData(Object item, DataSource.Factory dataSourceFactory, DownloadManager downloadUtil, Picasso imageLoader) {
        // The player is given its source, URI and name from the message before any view is
        // updated.
        this.item = (VideoMessage) item;

        audioPlayer.dataSourceFactory = dataSourceFactory;
        audioPlayer.videoUri = ((VideoMessage) item).messageUri;
        audioPlayer.videoName = ((VideoMessage) item).messageId;
        // Without an avatar URI, the placeholder drawable is drawn into the player's background
        // image instead.
        if (((VideoMessage) item).avatarUri != null) {
            audioPlayer.loadAvatar(((VideoMessage) item).avatarUri);
        } else {
            imageLoader.load(R.drawable.round_placeholder_vp)
                    .into(audioPlayer.backgroundImage, null);
        }

        if (this.item != null) {
            updateViews();
            // A reused row shows the player and waves again; only a received deleted message hides
            // them below.
            audioPlayer.setVisibility(View.VISIBLE);
            for (AudioWaveView audioWaveView: waveViews) {
                audioWaveView.setVisibility(View.VISIBLE);
            }
            if (((VideoMessage) this.item).isDeleted) {
                // A sent deleted message keeps its normal player and only hides the deleted
                // marker. Only a received one swaps the player for the marker.
                if (!((VideoMessage) this.item).isReceived) {
                    deletedMessageView.setVisibility(View.GONE);
                } else {
                    // Playback is paused before the player is hidden, so audio does not go on
                    // behind the deleted view.
                    audioPlayer.pausePlayback();
                    for (AudioWaveView audioWaveView: waveViews) {
                        audioWaveView.setVisibility(View.GONE);
                    }
                    audioPlayer.setVisibility(View.GONE);
                    deletedMessageView.setVisibility(View.VISIBLE);
                }
            } else {
                deletedMessageView.setVisibility(View.GONE);
                // Clearing the flag makes the next ready-and-playing report count as a fresh start
                // in onPlayWhenReadyChanged.
                playbackPending = false;
            }
        }
    }

    @Override
    public final void setContentAlpha(float alpha) {
        audioPlayer.setAlpha(alpha);
        for (AudioWaveView audioWaveView: waveViews) {
            audioWaveView.setAlpha(alpha);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(boolean visible) {
        // Only a hidden window acts here; becoming visible changes nothing.
        if (!visible) {
            audioPlayer.pausePlayback();
            playbackPending = false;
            for (AudioWaveView audioWaveView: waveViews) {
                // Only waves at full scale are shrunk and stopped; onRelease leaves them at scale
                // 1, while waves already shrunk by resetWave are skipped.
                if (audioWaveView.getScaleX() == 1f && audioWaveView.getScaleY() == 1f) {
                    resetWave(audioWaveView);
                    audioWaveView.stopAnimations();
                }
            }
            audioPlayer.setHasUserPausePlayer(false);
        }
    }

    @Override
    public final void onAttachedChanged(boolean attached, boolean isCurrentHolder) {
        // The flag set here is what onPrepared checks before it touches the player.
        this.attached = attached;
        if (attached) {
            audioPlayer.setClickListeners();
            // For the current holder, playback is stopped and then started, so it begins again
            // rather than continuing.
            if (isCurrentHolder) {
                audioPlayer.stopPlayback();
                audioPlayer.startPlayback();
            }
        } else {
            audioPlayer.clearClickListeners();
        }
    }

    @Override
    public final Object getItem() {
        return (VideoMessage) item;
    }

    @Override
    public final void unbind() {
        // After this, bindData must run again before updateViews or any callback that casts item.
        item = null;
        BaseWrapper wrapper = audioPlayer;
        wrapper.dataSourceFactory = null;
        wrapper.videoUri = null;
        wrapper.videoName = null;
    }

    /**
     * Pauses only animators that have started. Together with resumeWaves, which resumes only
     * paused ones, this means an animator that was never started stays stopped.
     */
    public final void pauseWaves() {
        for (AudioWaveView audioWaveView: waveViews) {
            audioWaveView.animating = false;
            for (AudioWaveView.WavePoint wavePoint: audioWaveView.points) {
                if (wavePoint.animator != null) {
                    if (wavePoint.animator.isStarted()) {
                        wavePoint.animator.pause();
                    }
                }
            }
        }
    }

    public final void resumeWaves() {
        for (AudioWaveView audioWaveView: waveViews) {
            audioWaveView.animating = true;
            for (AudioWaveView.WavePoint wavePoint: audioWaveView.points) {
                if (wavePoint.animator != null) {
                    if (wavePoint.animator.isPaused()) {
                        wavePoint.animator.resume();
                    }
                }
            }
        }
    }

    /**
     * Received and sent messages take separate paths: received ones get a shadow, sent ones get
     * status icons, loading state and the viewed-by count.
     */
    public final void updateViews() {
        audioPlayer.setAuthor(((VideoMessage) item).author);
        audioPlayer.setTime(TimeFormatter.format(itemView.getContext(), ((VideoMessage) item).timestamp));
        if (((VideoMessage) item).isReceived) {
            audioPlayer.resetViews();
            // The shadow is shown only while no playback is pending and the message is not
            // watched (2).
            boolean viewed = ((VideoMessage) item).watched == 2;
            if (!playbackPending && !viewed) {
                audioPlayer.shadowView.setVisibility(View.VISIBLE);
            } else {
                audioPlayer.hideShadow();
            }
        } else {
            audioPlayer.hideShadow();
            // Each status sets controls, icon and loading differently; a status outside -1 to 3
            // leaves the player as the switch found it.
            switch (((VideoMessage) item).status) {
                case -1:
                    audioPlayer.resetViews();
                    break;
                case 0:
                    audioPlayer.setControlsEnabled(false);
                    audioPlayer.hideIcon();
                    audioPlayer.setLoadingVisible(true);
                    break;
                case 2:
                    audioPlayer.setControlsEnabled(false);
                    audioPlayer.showIcon(R.drawable.ic_status_video_sent_vp);
                    audioPlayer.setLoadingVisible(false);
                    audioPlayer.hideViewedBy();
                    break;
                case 3:
                    audioPlayer.setControlsEnabled(false);
                    audioPlayer.showIcon(R.drawable.ic_status_video_delivered_vp);
                    audioPlayer.setLoadingVisible(false);
                    audioPlayer.hideViewedBy();
                    break;
                case 1:
                    audioPlayer.setControlsEnabled(true);
                    audioPlayer.hideIcon();
                    audioPlayer.setLoadingVisible(false);
                    break;
            }

            // This is true for every watched value except 1. It runs after the switch, so it overrides the
            // controls and icon that the status set.
            if ((((VideoMessage) item).watched == 1) ? false : true) {
                audioPlayer.setControlsEnabled(false);
                audioPlayer.showIcon(R.drawable.ic_viewd_vp);
                audioPlayer.setLoadingVisible(false);
                // The viewed-by count is set only when positive, so 3 shows 3 and 0 shows nothing.
                if (item != null && !((VideoMessage) item).isReceived && ((VideoMessage) item).viewedCount > 0) {
                    audioPlayer.setViewedBy(((VideoMessage) item).viewedCount);
                }
            }
        }
    }

    /**
     * Snaps the wave to scale 1, then animates it down to 0.8 over 200 ms with no listener.
     */
    public final void resetWave(AudioWaveView audioWaveView) {
        audioWaveView.setScaleX(1f);
        audioWaveView.setScaleY(1f);
        audioWaveView.animate().scaleX(.8f).scaleY(.8f).setDuration(200).setListener(null);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
        if (playWhenReady) {
            // The first ready-and-playing report of a playback is its start; a resume or a
            // rebuffer within it reports none.
            if (!playbackPending) {
                onStart();
            }
            resumeWaves();
        } else {
            pauseWaves();
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        // The listener hears about the loading change before the waves react to it.
        if (listener != null) {
            ((ChatScreen.CardListener) listener).onLoadingChanged(this);
        }
        // Waves freeze while the player loads and run again when loading ends.
        if (isLoading) {
            pauseWaves();
        } else {
            resumeWaves();
        }
    }

    @Override
    public final void onPrepared() {
        // Ignored while detached. For statuses -2, -1, 0, 2 and 3 the player is stopped and
        // play/pause is toggled; status 1 and others leave the prepared player as it is.
        if (!attached) return;
        switch (((VideoMessage) item).status) {
            case -2:
            case -1:
            case 0:
            case 2:
            case 3:
                audioPlayer.stopPlayback();
                audioPlayer.togglePlayPause();
                break;
        }
    }

    @Override
    public final void onStart() {
        // The flag is set before updateViews, so a received message hides its shadow once playback
        // starts.
        playbackPending = true;
        updateViews();
        // Both waves shrink to 0.8 and stop animating while the message plays.
        for (AudioWaveView audioWaveView: waveViews) {
            resetWave(audioWaveView);
            audioWaveView.stopAnimations();
        }
        // The listener gets onPlaybackStarted first, then onHolderActivated.
        if (listener != null) {
            ((ChatScreen.CardListener) listener).onPlaybackStarted(this);
        }
        if (listener != null) {
            ((ChatScreen.CardListener) listener).onHolderActivated(this);
        }
    }

    @Override
    public final void onComplete() {
        // An unbound holder ignores completion and keeps its flag.
        if (item == null) return;
        // The playback is over: a replay starts anew.
        playbackPending = false;
        if (listener == null) return;
        // Status 0 ends here, after the flag is cleared, with no completion callback and no menu.
        if (((VideoMessage) item).status == 0) return;

        ((ChatScreen.CardListener) listener).onPlaybackCompleted(this);
        // Only deletable messages get the blurred background and the long-click menu, in that
        // order.
        if (((VideoMessage) item).isDeletable) {
            audioPlayer.updateBlurredBackground();
            audioPlayer.showLongClickMenu(new MessageMenuAction(this));
        }
    }

    @Override
    public final void onRelease() {
        // Without a listener, release leaves the player and waves untouched.
        if (listener != null) {
            ((ChatScreen.CardListener) listener).onPlayerReleased(this);
            for (AudioWaveView audioWaveView: waveViews) {
                // Each wave starts at 0.8 and grows to full alpha and scale 1 over 200 ms; every
                // existing animator is started again. This is the scale-1 state that
                // onWindowVisibilityChanged looks for.
                audioWaveView.setScaleX(.8f);
                audioWaveView.setScaleY(.8f);
                audioPlayer.setVisibility(View.VISIBLE);
                audioWaveView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).setListener(null);
                audioWaveView.animating = true;
                for (AudioWaveView.WavePoint wavePoint: audioWaveView.points) {
                    if (wavePoint.animator != null) {
                        wavePoint.animator.start();
                    }
                }
            }
        }
    }

}

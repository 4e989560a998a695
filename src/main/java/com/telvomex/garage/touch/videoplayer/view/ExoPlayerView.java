package com.telvomex.garage.touch.videoplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.AnalyticsEventTask;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsHub;
import unnamed.Assertions;
import unnamed.BuildInfo;
import unnamed.DataReader;
import unnamed.DefaultExtractors;
import unnamed.DrmManager;
import unnamed.DrmManagerImpl;
import unnamed.DrmManagerProvider;
import unnamed.ErrorPolicy;
import unnamed.InternalPlayer;
import unnamed.LibraryInfo;
import unnamed.LogHelper;
import unnamed.PlayableItem;
import unnamed.PlayableSource;
import unnamed.PlaybackSnapshot;
import unnamed.PlayerApi;
import unnamed.PlayerCore;
import unnamed.PlaylistTimeline;
import unnamed.ProgressiveSource;
import unnamed.ReleaseTimeoutEvent;
import unnamed.SeekPositionException;
import unnamed.SourceList;
import unnamed.TimeConversions;
import unnamed.VideoPlayer;
import unnamed.ViewSupport;
import unnamed.VolumeManager;

/**
 * A TextureView that owns one VideoPlayer and feeds it a Surface built from its texture. The
 * player exists only from createPlayer() until detach. Every public method handles a null player
 * by doing nothing or returning 0.
 */
public class ExoPlayerView extends TextureView {
    public final Context context;

    /**
     * This listener is set in onAttachedToWindow and unset by clearVideoSurface once the surface
     * is released, so texture callbacks arrive only while the view is attached.
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            ExoPlayerView.this.surface = new Surface(surface);
            attachSurface();
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets TextureView release the SurfaceTexture now. The Surface wrapping
            // it is first released and detached from the player, so rendering stops before the
            // texture goes away.
            clearVideoSurface();
            return true;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // Recreate the surface from the updated texture if none is held yet.
            if (ExoPlayerView.this.surface == null) {
                ExoPlayerView.this.surface = new Surface(surface);
                attachSurface();
            }
        }
    };
    public DataReader.Factory dataSourceFactory;
    public Surface surface;
    public VideoPlayer player;

    public ExoPlayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = getContext();
    }

    /**
     * Requires the view to be attached. If no player exists yet the listener is dropped, so call
     * createPlayer() first.
     */
    public final void addListener(final PlayerApi.Listener listener) {
        if (!ViewSupport.Api19.isAttachedToWindow(this)) {
            throw new IllegalStateException("ExoPlayerView is not yet attached to a window.");
        }
        if (player != null) {
            Objects.requireNonNull(listener);
            player.core.addListener(listener);
        }
    }

    /**
     * A second call keeps the existing player. The new player gets a surface here only if the
     * texture is already available; otherwise the texture listener hands it over later.
     */
    public final void createPlayer() {
        if (player != null) {
            return;
        }
        final VideoPlayer.Builder builder = new VideoPlayer.Builder(context);
        // A Builder may build only once. The flag is set before construction so any reuse fails
        // this check.
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new VideoPlayer(builder);
        attachSurface();
    }

    public final boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public final void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public final void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
            // 4: playback has ended, start again from the default position
            if (player.getPlaybackState() == 4) {
                player.seekToDefaultPosition(player.getCurrentWindowIndex());
            }
        }
    }

    /**
     * Acts only on a player in state 1, the state before preparation. Calls while buffering, ready
     * or ended are ignored, so a new uri needs a fresh player. Throws if the view is detached.
     */
    public final void prepare(final DataReader.Factory dataSourceFactory, final Uri uri, final String mediaId) {
        if (!ViewSupport.Api19.isAttachedToWindow(this)) {
            throw new IllegalStateException("ExoPlayerView is not yet attached to a window.");
        }
        if (player == null || player.getPlaybackState() != 1) {
            // Either no player has been created yet or it has already been prepared.
            return;
        }

        // Ensure the current surface is attached.
        attachSurface();

        // Remember the data source factory of the last prepare() call.
        this.dataSourceFactory = dataSourceFactory;

        // Prepare the player with the source.
        final PlayableItem.Builder builder = new PlayableItem.Builder();
        // A null mediaId keeps the builder's default.
        if (mediaId != null) {
            builder.mediaId = mediaId;
        }
        builder.uri = uri;
        final PlayableItem mediaItem = builder.build();
        final DefaultExtractors defaultExtractorsFactory = new DefaultExtractors();
        final DrmManagerProvider drmSessionManagerProvider = new DrmManagerProvider();
        final ErrorPolicy errorPolicy = new ErrorPolicy();
        Objects.requireNonNull(mediaItem.properties);
        final Object mediaItemTag = mediaItem.properties.tag;
        final PlayableItem.DrmConfig drmConfig = mediaItem.properties.drmConfig;
        final DrmManager drmSessionManager;
        // DRM sessions need API 18 or higher. Older devices and items without a DRM config get the
        // unsupported manager.
        if (drmConfig != null && BuildInfo.sdkInt >= 18) {
            synchronized (drmSessionManagerProvider.lock) {
                // The manager is rebuilt only when the config differs from the cached one. This
                // happens under the provider's lock, so callers with the same config share one
                // instance.
                if (!BuildInfo.areEqual(drmConfig, drmSessionManagerProvider.config)) {
                    drmSessionManagerProvider.config = drmConfig;
                    drmSessionManagerProvider.manager = (DrmManagerImpl) drmSessionManagerProvider.createManager(drmConfig);
                }
                drmSessionManager = drmSessionManagerProvider.manager;
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            drmSessionManager = DrmManager.UNSUPPORTED;
        }
        // 1_048_576 is 1024 * 1024.
        final ProgressiveSource mediaSource = new ProgressiveSource(mediaItem, dataSourceFactory, defaultExtractorsFactory, drmSessionManager, errorPolicy, 1_048_576);

        // Replace the playlist with the single source.
        player.verifyThread();
        final PlayerCore core = player.core;
        final List<?> sources = Collections.singletonList(mediaSource);
        core.getCurrentWindowIndexInternal();
        core.getCurrentPosition();
        // Raised once for each change posted to the playback thread. A second increment follows
        // with the prepare message.
        core.pendingAcks++;
        // Removes every existing holder, so the playlist ends up holding only the new source.
        if (!core.holders.isEmpty()) {
            core.removeHolders(core.holders.size());
        }
        final ArrayList<SourceList.Holder> holders = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            final SourceList.Holder holder = new SourceList.Holder((PlayableSource) sources.get(i), core.lazyPreparation);
            holders.add(holder);
            // The local snapshot list mirrors the holders sent to the playback thread, so the
            // masked timeline matches the playlist being posted.
            core.holders.add(i, new PlayerCore.HolderSnapshot(holder.uid, holder.source.timeline));
        }
        // The shuffle order grows by the number of inserted sources, here always 1.
        core.shuffleOrder = core.shuffleOrder.insert(holders.size());
        final PlaylistTimeline timeline = new PlaylistTimeline(core.holders, core.shuffleOrder);
        if (!timeline.isEmpty() && -1 >= timeline.windowCount) {
            throw new SeekPositionException();
        }
        final int windowIndex = timeline.firstWindowIndex(false);
        // -9223372036854775807L marks an unset time
        final PlaybackSnapshot masked = core.maskTimeline(core.playbackInfo, timeline,
                core.periodPositionFor(timeline, windowIndex, -9223372036854775807L));
        int playbackState = masked.state;
        // A player in state 1 keeps that state. Otherwise a valid window index gives buffering
        // (2), and an empty timeline or an out-of-range index gives ended (4).
        if (windowIndex != -1 && playbackState != 1) {
            if (!timeline.isEmpty() && windowIndex < timeline.windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        final PlaybackSnapshot updated = masked.withState(playbackState);
        final long startPositionUs = TimeConversions.msToUs(-9223372036854775807L);
        core.internal.handler.obtainMessage(17,
                new InternalPlayer.PlaylistUpdate(holders, core.shuffleOrder, windowIndex, startPositionUs, null)).sendToTarget();
        core.updatePlaybackInfo(updated, false, 4, 0, 1, false);

        // Start preparing the player.
        player.verifyThread();
        final boolean playWhenReady = player.getPlayWhenReady();
        // Audio focus can change whether playback may start. The resulting command is applied
        // together with the reason derived from it.
        final int playerCommand = player.audioFocus.updateFocus(playWhenReady, 2);
        player.updatePlayWhenReady(playWhenReady, playerCommand, VideoPlayer.playWhenReadyChangeReason(playWhenReady, playerCommand));
        final PlaybackSnapshot current = core.playbackInfo;
        // Only a player still in state 1 is moved on. The stale error is cleared, and the state
        // becomes ended for an empty timeline or buffering otherwise. Message 0 is then posted to
        // the playback thread.
        if (current.state == 1) {
            final PlaybackSnapshot cleared = current.withError(null);
            final PlaybackSnapshot preparing = cleared.withState(cleared.timeline.isEmpty() ? 4 : 2);
            core.pendingAcks++;
            core.internal.handler.obtainMessage(0).sendToTarget();
            core.updatePlaybackInfo(preparing, false, 4, 1, 1, false);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set here instead of in the constructor, so surface callbacks begin only once the view is
        // in a window.
        setSurfaceTextureListener(surfaceTextureListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The surface is detached from the player before the player is torn down.
        clearVideoSurface();
        if (player != null) {
            player.stop();

            // Release the player.
            player.verifyThread();
            // The keep-session-id AudioTrack is held only below API 21.
            if (BuildInfo.sdkInt < 21 && player.keepSessionIdAudioTrack != null) {
                player.keepSessionIdAudioTrack.release();
                player.keepSessionIdAudioTrack = null;
            }
            player.noisyAudioManager.disable();
            final VolumeManager volumeManager = player.volumeManager;
            if (volumeManager.receiver != null) {
                // Unregistering throws if the receiver is not registered. That is logged and
                // ignored so the release carries on.
                try {
                    volumeManager.context.unregisterReceiver(volumeManager.receiver);
                } catch (RuntimeException e) {
                    LogHelper.warn("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                volumeManager.receiver = null;
            }
            player.wakeLock.stayAwake = false;
            player.wifiLock.stayAwake = false;
            player.audioFocus.playerControl = null;
            player.audioFocus.abandonFocus();

            final PlayerCore core = player.core;
            String registeredModules;
            synchronized (LibraryInfo.class) {
                registeredModules = LibraryInfo.modulesString;
            }
            Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(core)) + " [ExoPlayerLib/2.13.3] ["
                    + BuildInfo.deviceInfo + "] [" + registeredModules + "]");

            // Ask the playback thread to release and wait for it until the timeout passes.
            final InternalPlayer internal = core.internal;
            boolean released;
            // Blocks the calling thread until the playback thread sets released or
            // releaseTimeoutMs passes. The remaining time is recomputed from the clock after every
            // wakeup. For example, with a 500 ms timeout and a wakeup after 200 ms, it waits at
            // most 300 ms more. An interrupt does not end the wait early; it is remembered and
            // restored afterwards.
            synchronized (internal) {
                if (!internal.released && internal.playbackThread.isAlive()) {
                    internal.handler.sendEmptyMessage(7);
                    long remainingMs = internal.releaseTimeoutMs;
                    final long deadlineMs = internal.clock.elapsedRealtime() + remainingMs;
                    boolean interrupted = false;
                    while (!internal.released && remainingMs > 0L) {
                        try {
                            internal.wait(remainingMs);
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                        remainingMs = deadlineMs - internal.clock.elapsedRealtime();
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    released = internal.released;
                } else {
                    released = true;
                }
            }
            // A timeout is reported before the listeners are released; after that point no further
            // events reach them.
            if (!released) {
                core.listeners.sendEvent(11, ReleaseTimeoutEvent.INSTANCE);
            }
            core.listeners.release();
            ((Handler) core.updateWrapper.handler).removeCallbacksAndMessages(null);
            if (core.analytics != null) {
                core.bandwidthMeter.removeListener(core.analytics);
            }
            // The final snapshot is in state 1, with the buffered position equal to the current
            // position and a total buffered time of 0.
            PlaybackSnapshot playbackInfo = core.playbackInfo.withState(1);
            core.playbackInfo = playbackInfo;
            playbackInfo = playbackInfo.withLoadingPeriod(playbackInfo.periodId);
            core.playbackInfo = playbackInfo;
            playbackInfo.bufferedPositionUs = playbackInfo.positionUs;
            core.playbackInfo.totalBufferedUs = 0L;

            final AnalyticsHub analytics = player.analytics;
            final AnalyticsEvents.Timestamp eventTime = analytics.currentPeriodEventTime();
            analytics.eventTimes.put(1036, eventTime);
            ((Handler) analytics.listeners.wrapper.handler)
                    .obtainMessage(1, 1036, 0, new AnalyticsEventTask(eventTime, 1)).sendToTarget();

            player.removeSurfaceCallbacks();
            if (player.surface != null) {
                // Only a surface the player owns is released here. The view's own surface is
                // released in clearVideoSurface.
                if (player.ownsSurface) {
                    player.surface.release();
                }
                player.surface = null;
            }
            if (player.priorityTaskManagerRegistered) {
                throw new NullPointerException();
            }
            player.cues = Collections.emptyList();
            // Clearing the field lets createPlayer() build a fresh player after the view is
            // attached again.
            player = null;
        }
        super.onDetachedFromWindow();
    }

    public final void stopPlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /**
     * Can run more than once, because each step checks first. It releases the view's surface and
     * unsets the texture listener, then tells the player it has no surface (size 0x0) and drops
     * the player's reference to this view.
     */
    public final void clearVideoSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
            setSurfaceTextureListener(null);
        }
        if (player != null) {
            player.verifyThread();
            player.removeSurfaceCallbacks();
            player.setSurfaceInternal(null, false);
            player.notifySurfaceSizeChanged(0, 0);

            final Surface current = surface;
            player.verifyThread();
            if (current != null && current == player.surface) {
                player.verifyThread();
                player.removeSurfaceCallbacks();
                player.setSurfaceInternal(null, false);
                player.notifySurfaceSizeChanged(0, 0);
            }

            player.verifyThread();
            if (this == player.textureView) {
                player.setTextureView(null);
            }
        }
    }

    /**
     * Needs both a surface and a player. It is called from the texture callbacks, from
     * createPlayer() and from prepare(), so whichever arrives last does the attach.
     */
    public final void attachSurface() {
        if (surface != null && player != null) {
            // Hand the surface to the player; -1 marks an unknown surface size.
            player.verifyThread();
            player.removeSurfaceCallbacks();
            player.sendRendererMessage(2, 8, null);
            player.setSurfaceInternal(surface, false);
            player.notifySurfaceSizeChanged(-1, -1);
            player.setTextureView(this);
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getRemainingDuration() {
        if (player == null) {
            return 0;
        }
        // Outside the ready state the whole duration is returned. For example, while buffering at
        // 10 s of 60 s it returns 60 s, not 50 s.
        final long totalDuration = player.getDuration();
        // 3: the player is ready
        return player.getPlaybackState() == 3 ? totalDuration - player.getCurrentPosition() : totalDuration;
    }
}

package com.telvomex.garage.touch.videoplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.util.Objects;

import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * A TextureView that owns one SimpleExoPlayer and feeds it a Surface built from its texture. The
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
            // it is first detached from the player and then released, so rendering stops before
            // the texture goes away.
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
    public DataSource.Factory dataSourceFactory;
    public Surface surface;
    public SimpleExoPlayer player;

    public ExoPlayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = getContext();
    }

    /**
     * Requires the view to be attached. If no player exists yet the listener is dropped, so call
     * createPlayer() first.
     */
    public final void addListener(final Player.EventListener listener) {
        if (!ViewCompat.isAttachedToWindow(this)) {
            throw new IllegalStateException("ExoPlayerView is not yet attached to a window.");
        }
        if (player != null) {
            Objects.requireNonNull(listener);
            player.addListener(listener);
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
        player = new SimpleExoPlayer.Builder(context).build();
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
            // Playback has ended: start again from the default position
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekToDefaultPosition(player.getCurrentWindowIndex());
            }
        }
    }

    /**
     * Acts only on a player in state 1, the state before preparation. Calls while buffering, ready
     * or ended are ignored, so a new uri needs a fresh player. Throws if the view is detached.
     */
    public final void prepare(final DataSource.Factory dataSourceFactory, final Uri uri, final String mediaId) {
        if (!ViewCompat.isAttachedToWindow(this)) {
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
        final MediaItem.Builder builder = new MediaItem.Builder();
        // A null mediaId keeps the builder's default.
        if (mediaId != null) {
            builder.setMediaId(mediaId);
        }
        builder.setUri(uri);
        final MediaItem mediaItem = builder.build();
        // 1_048_576 is 1024 * 1024.
        final ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                .setContinueLoadingCheckIntervalBytes(1_048_576)
                .createMediaSource(mediaItem);

        // Replace the playlist with the single source.
        player.setMediaSource(mediaSource);

        // Start preparing the player.
        player.prepare();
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
            player.release();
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
     * Can run more than once, because each step checks first. It tells the player it has no
     * surface (size 0x0), so that the player stops rendering into it, then releases the view's
     * surface, drops the reference to it and unsets the texture listener.
     */
    public final void clearVideoSurface() {
        if (player != null) {
            player.clearVideoSurface();
        }
        if (surface != null) {
            surface.release();
            surface = null;
            setSurfaceTextureListener(null);
        }
    }

    /**
     * Needs both a surface and a player. It is called from the texture callbacks, from
     * createPlayer() and from prepare(), so whichever arrives last does the attach.
     */
    public final void attachSurface() {
        if (surface != null && player != null) {
            // Hand the surface to the player; -1 marks an unknown surface size.
            player.setVideoSurface(surface);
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
        return player.getPlaybackState() == Player.STATE_READY ? totalDuration - player.getCurrentPosition() : totalDuration;
    }
}

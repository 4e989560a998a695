package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;

/**
 * Base holder of a conversation message item. attached tells whether the holder is the active
 * (playing) one; callbacks from holders that are not attached are ignored by the screen.
 */
public abstract class ConversationItemHolder<T> extends RecyclerView.ViewHolder {
    public T item;
    public Listener listener;
    public boolean attached;

    public ConversationItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(Object item, DataSource.Factory dataSourceFactory, DownloadManager downloadManager,
            Picasso imageLoader);

    public abstract void unbind();

    public abstract T getItem();

    public abstract void setContentAlpha(float alpha);

    public abstract void onWindowVisibilityChanged(boolean visible);

    /** isCurrentHolder starts playback at once when the holder becomes attached. */
    public abstract void onAttachedChanged(boolean attached, boolean isCurrentHolder);

    /** Makes this the playing holder or stops it; autoPlay starts playback right away. */
    public final void setPlaying(boolean playing, boolean autoPlay) {
        onAttachedChanged(playing, autoPlay);
    }

    /** Events of a message holder, handled by the conversation screen. */
    public interface Listener {
        void onDeleteSelected(ConversationItemHolder<?> holder, int type);

        void onRetryRequested(ConversationItemHolder<? extends VideoMessage> holder);

        void onPlaybackCompleted(ConversationItemHolder<? extends VideoMessage> holder);

        void onPlaybackPaused(ConversationItemHolder holder);

        void onPlaybackStarted(ConversationItemHolder<? extends VideoMessage> holder);

        void onLongPressed(ConversationItemHolder<? extends VideoMessage> holder);

        void onWatched(ConversationItemHolder<? extends VideoMessage> holder);
    }
}

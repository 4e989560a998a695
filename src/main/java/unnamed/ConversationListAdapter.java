package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.upstream.DataSource;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The conversation's rows. The adapter is every row's listener: it hands the rows' player events
 * on to the screen's AlertDialog2.Listener, and collects the received messages shown but not yet
 * watched, which the screen reports once scrolling stops.
 */
public final class ConversationListAdapter extends RecyclerView.Adapter<AlertDialog2<?>>
        implements AlertDialog2.Listener, ChatScreen.CardListener {
    public final DataSource.Factory dataSourceFactory;
    public final Picasso imageLoader;
    public final TapListener tapListener;
    public final ScreenListener screenListener;
    public final TypeFactory layoutConfig = new TypeFactory();
    public final ArrayList<IdentifiableItem> items = new ArrayList<>();
    /** Ids of received, unwatched messages that were bound since the last report. */
    public final Set<String> unseenIds = new LinkedHashSet<>();
    public boolean canReportSeen = true;
    public boolean reportedSeen;
    public SeenListener seenListener;
    /** A subscription the adapter's owner ties to it; disposed with the adapter. */
    public Disposable subscription;

    /** Player events of the video rows. */
    public interface ItemEventHandler {
        void onPlayerStarted(AlertDialog2<?> holder);

        /** Playback started on a row that has no location to flip to. */
        void onStartedWithoutLocation(AlertDialog2<?> holder);

        void onPlayerPrepared(AlertDialog2<?> holder);

        void onPlayerLoadingChanged(AlertDialog2<?> holder);

        void onPlayerCompleted(AlertDialog2<?> holder);

        void onPlayerReleased(AlertDialog2<?> holder);
    }

    /** The screen's side: the rows' events plus the flip and lock events of the list. */
    public interface ScreenListener extends AlertDialog2.Listener {
        void onFlipFaceChanged(int face);

        void onLockReleased();
    }

    /** Receives the ids of the messages seen. */
    public interface SeenListener {
        void onSeen(Collection<String> ids);
    }

    /** Forwards the video rows' events to the screen. */
    public final ItemEventHandler itemEventHandler = new ItemEventHandler() {
        @Override
        public void onPlayerStarted(AlertDialog2<?> holder) {
            screenListener.onPlaybackStarted(cast(holder));
        }

        @Override
        public void onStartedWithoutLocation(AlertDialog2<?> holder) {
            screenListener.onWatched(cast(holder));
        }

        @Override
        public void onPlayerPrepared(AlertDialog2<?> holder) {
            screenListener.onWatched(cast(holder));
        }

        @Override
        public void onPlayerLoadingChanged(AlertDialog2<?> holder) {
            screenListener.onPlaybackPaused(holder);
        }

        @Override
        public void onPlayerCompleted(AlertDialog2<?> holder) {
            screenListener.onPlaybackCompleted(cast(holder));
        }

        @Override
        public void onPlayerReleased(AlertDialog2<?> holder) {
            screenListener.onPlaybackPaused(holder);
        }
    };

    public ConversationListAdapter(DataSource.Factory dataSourceFactory, Picasso imageLoader, TapListener tapListener,
            ScreenListener screenListener) {
        this.dataSourceFactory = dataSourceFactory;
        this.imageLoader = imageLoader;
        this.tapListener = tapListener;
        this.screenListener = screenListener;
        setHasStableIds(true);
    }

    @SuppressWarnings("unchecked")
    public static AlertDialog2<? extends VideoMessage> cast(AlertDialog2<?> holder) {
        return (AlertDialog2<? extends VideoMessage>) (AlertDialog2) holder;
    }

    /** Replaces the rows. */
    public final void setItems(List<? extends IdentifiableItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((PreviewModel) items.get(position)).getStableId();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((PreviewModel) items.get(position)).getLayoutId(layoutConfig);
    }

    @Override
    public final AlertDialog2<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return layoutConfig.createHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(AlertDialog2<?> holder, int position) {
        IdentifiableItem item = items.get(position);
        holder.listener = this;
        if (holder instanceof LocationItemViewHolder) {
            ((LocationItemViewHolder) holder).itemListener = itemEventHandler;
        }
        // The rows stream their media; none is kept for offline use here.
        holder.bindData(item, dataSourceFactory, null, imageLoader);
        if (item.isIncoming() && item.getStatus() != 2) {
            unseenIds.add(item.getId());
        }
    }

    @Override
    public final void onViewRecycled(AlertDialog2<?> holder) {
        holder.unbind();
    }

    // Row events, handed to the screen.

    @Override
    public final void onDeleteSelected(AlertDialog2<?> holder, int type) {
        screenListener.onDeleteSelected(holder, type);
    }

    @Override
    public final void onRetryRequested(AlertDialog2<? extends VideoMessage> holder) {
        screenListener.onRetryRequested(holder);
    }

    @Override
    public final void onPlaybackCompleted(AlertDialog2<? extends VideoMessage> holder) {
        screenListener.onPlaybackCompleted(holder);
    }

    @Override
    public final void onPlaybackPaused(AlertDialog2 holder) {
        screenListener.onPlaybackPaused(holder);
    }

    @Override
    public final void onPlaybackStarted(AlertDialog2<? extends VideoMessage> holder) {
        screenListener.onPlaybackStarted(holder);
    }

    @Override
    public final void onLongPressed(AlertDialog2<? extends VideoMessage> holder) {
        screenListener.onLongPressed(holder);
    }

    @Override
    public final void onWatched(AlertDialog2<? extends VideoMessage> holder) {
        screenListener.onWatched(holder);
    }

    public final void onFlipFaceChanged(int face) {
        screenListener.onFlipFaceChanged(face);
    }

    public final void onLockReleased() {
        screenListener.onLockReleased();
    }

    @Override
    public final void onLoadingChanged(AlertDialog2<?> holder) {
        screenListener.onPlaybackPaused(holder);
    }

    @Override
    public final void onHolderActivated(AlertDialog2<?> holder) {
        screenListener.onWatched(cast(holder));
    }

    @Override
    public final void onPlayerReleased(AlertDialog2<?> holder) {
        screenListener.onPlaybackPaused(holder);
    }
}

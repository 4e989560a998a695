/*
 * Feeds the conversation's message rows to a RecyclerView from a flat item list whose entries must
 * be PreviewModel, which supply stable ids and view types resolved through one TypeFactory that
 * also builds the holders. On each bind the adapter makes itself the holder's listener, and a
 * location row also gets itemEventHandler. Every row and player event ends up as a call on
 * screenListener, with several player events mapped onto onWatched or onPlaybackPaused. Binding
 * also records received messages not in status 2 into unseenIds.
 */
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
 * on to the screen's ConversationItemHolder.Listener, and collects the received messages shown but not yet
 * watched, which the screen reports once scrolling stops.
 */
public final class ConversationListAdapter extends RecyclerView.Adapter<ConversationItemHolder<?>>
        implements ConversationItemHolder.Listener, ChatScreen.CardListener {
    public final DataSource.Factory dataSourceFactory;
    public final Picasso imageLoader;
    public final TapListener tapListener;
    public final ScreenListener screenListener;
    /**
     * Used both to pick a row's view type and to build the holder for it, so the two stay in step.
     */
    public final TypeFactory layoutConfig = new TypeFactory();
    /**
     * Owned by the adapter: setItems copies into it rather than keeping the caller's list.
     */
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
        void onPlayerStarted(ConversationItemHolder<?> holder);

        /** Playback started on a row that has no location to flip to. */
        void onStartedWithoutLocation(ConversationItemHolder<?> holder);

        void onPlayerPrepared(ConversationItemHolder<?> holder);

        void onPlayerLoadingChanged(ConversationItemHolder<?> holder);

        void onPlayerCompleted(ConversationItemHolder<?> holder);

        void onPlayerReleased(ConversationItemHolder<?> holder);
    }

    /** The screen's side: the rows' events plus the flip and lock events of the list. */
    public interface ScreenListener extends ConversationItemHolder.Listener {
        void onFlipFaceChanged(int face);

        void onLockReleased();
    }

    /** Receives the ids of the messages seen. */
    public interface SeenListener {
        void onSeen(Collection<String> ids);
    }

    /** Forwards the video rows' events to the screen. */
    public final ItemEventHandler itemEventHandler = new ItemEventHandler() {
        // onStartedWithoutLocation and onPlayerPrepared below both count as onWatched;
        // onPlayerLoadingChanged and onPlayerReleased both count as onPlaybackPaused, which takes
        // a raw holder and so needs no cast.
        @Override
        public void onPlayerStarted(ConversationItemHolder<?> holder) {
            screenListener.onPlaybackStarted(cast(holder));
        }

        @Override
        public void onStartedWithoutLocation(ConversationItemHolder<?> holder) {
            screenListener.onWatched(cast(holder));
        }

        @Override
        public void onPlayerPrepared(ConversationItemHolder<?> holder) {
            screenListener.onWatched(cast(holder));
        }

        @Override
        public void onPlayerLoadingChanged(ConversationItemHolder<?> holder) {
            screenListener.onPlaybackPaused(holder);
        }

        @Override
        public void onPlayerCompleted(ConversationItemHolder<?> holder) {
            screenListener.onPlaybackCompleted(cast(holder));
        }

        @Override
        public void onPlayerReleased(ConversationItemHolder<?> holder) {
            screenListener.onPlaybackPaused(holder);
        }
    };

    public ConversationListAdapter(DataSource.Factory dataSourceFactory, Picasso imageLoader, TapListener tapListener,
            ScreenListener screenListener) {
        this.dataSourceFactory = dataSourceFactory;
        this.imageLoader = imageLoader;
        this.tapListener = tapListener;
        this.screenListener = screenListener;
        // Must run here, before the RecyclerView registers as an observer, or RecyclerView throws;
        // from then on getItemId's value is each row's identity across setItems.
        setHasStableIds(true);
    }

    @SuppressWarnings("unchecked")
    public static ConversationItemHolder<? extends VideoMessage> cast(ConversationItemHolder<?> holder) {
        // The detour through the raw type lets the unchecked cast compile; nothing checks here
        // that the holder's item is a VideoMessage.
        return (ConversationItemHolder<? extends VideoMessage>) (ConversationItemHolder) holder;
    }

    /** Replaces the rows. */
    public final void setItems(List<? extends IdentifiableItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // Rows are rebound, so onBindViewHolder runs again and may add ids to unseenIds.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Each item must be a PreviewModel, or this cast throws ClassCastException; the id must be
        // unique per row since stable ids are on.
        return ((PreviewModel) items.get(position)).getStableId();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((PreviewModel) items.get(position)).getLayoutId(layoutConfig);
    }

    @Override
    public final ConversationItemHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getLayoutId returned, so createHolder builds the layout chosen for
        // that row.
        return layoutConfig.createHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(ConversationItemHolder<?> holder, int position) {
        IdentifiableItem item = items.get(position);
        // Set on every bind, so a reused holder always reports to this adapter, which forwards to
        // screenListener.
        holder.listener = this;
        // Only location rows report player events, through itemEventHandler.
        if (holder instanceof LocationItemViewHolder) {
            ((LocationItemViewHolder) holder).itemListener = itemEventHandler;
        }
        // The rows stream their media; none is kept for offline use here.
        holder.bindData(item, dataSourceFactory, null, imageLoader);
        // Example: an incoming message in status 3 is added; one in status 2, or any outgoing
        // message, is not. The LinkedHashSet keeps one copy of an id bound many times, in order of
        // first binding.
        if (item.isIncoming() && item.getStatus() != 2) {
            unseenIds.add(item.getId());
        }
    }

    @Override
    public final void onViewRecycled(ConversationItemHolder<?> holder) {
        // Lets the holder drop what bindData set up before it is reused for another row.
        holder.unbind();
    }

    // Row events, handed to the screen.

    @Override
    public final void onDeleteSelected(ConversationItemHolder<?> holder, int type) {
        screenListener.onDeleteSelected(holder, type);
    }

    @Override
    public final void onRetryRequested(ConversationItemHolder<? extends VideoMessage> holder) {
        screenListener.onRetryRequested(holder);
    }

    @Override
    public final void onPlaybackCompleted(ConversationItemHolder<? extends VideoMessage> holder) {
        screenListener.onPlaybackCompleted(holder);
    }

    @Override
    public final void onPlaybackPaused(ConversationItemHolder holder) {
        screenListener.onPlaybackPaused(holder);
    }

    @Override
    public final void onPlaybackStarted(ConversationItemHolder<? extends VideoMessage> holder) {
        screenListener.onPlaybackStarted(holder);
    }

    @Override
    public final void onLongPressed(ConversationItemHolder<? extends VideoMessage> holder) {
        screenListener.onLongPressed(holder);
    }

    @Override
    public final void onWatched(ConversationItemHolder<? extends VideoMessage> holder) {
        screenListener.onWatched(holder);
    }

    public final void onFlipFaceChanged(int face) {
        screenListener.onFlipFaceChanged(face);
    }

    public final void onLockReleased() {
        screenListener.onLockReleased();
    }

    /**
     * These card callbacks map onto the same screen calls as itemEventHandler: loading changes and
     * releases become onPlaybackPaused, activation becomes onWatched.
     */
    @Override
    public final void onLoadingChanged(ConversationItemHolder<?> holder) {
        screenListener.onPlaybackPaused(holder);
    }

    @Override
    public final void onHolderActivated(ConversationItemHolder<?> holder) {
        screenListener.onWatched(cast(holder));
    }

    @Override
    public final void onPlayerReleased(ConversationItemHolder<?> holder) {
        screenListener.onPlaybackPaused(holder);
    }
}

package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {

    /**
     * Called when a load begins.
     *
     * @param windowIndex    The timeline window index to which this load corresponds.
     * @param mediaPeriodId  The {@link MediaSourceInfo.PeriodId} to which this load corresponds. Null if the
     *                       load does not correspond to a period in the current timeline.
     * @param loadEventInfo  The {@link LoadEventData} defining the load event.
     * @param mediaLoadData  The {@link MediaLoadInfo} defining the data being loaded.
     */
    void onLoadStarted(int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId,
                       LoadEventData loadEventInfo, MediaLoadInfo mediaLoadData);

    /**
     * Called when a load ends.
     *
     * @param windowIndex    The timeline window index to which this load corresponds.
     * @param mediaPeriodId  The {@link MediaSourceInfo.PeriodId} to which this load corresponds. Null if the
     *                       load does not correspond to a period in the current timeline.
     * @param loadEventInfo  The {@link LoadEventData} defining the load event.
     * @param mediaLoadData  The {@link MediaLoadInfo} defining the data being loaded.
     */
    void onLoadCompleted(int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId,
                         LoadEventData loadEventInfo, MediaLoadInfo mediaLoadData);
    /**
     * Called when a load fails.
     *
     * @param windowIndex    The timeline window index to which this load corresponds.
     * @param mediaPeriodId  The {@link MediaSourceInfo.PeriodId} to which this load corresponds. Null if the
     *                       load does not correspond to a period in the current timeline.
     * @param loadEventInfo  The {@link LoadEventData} defining the load event.
     * @param mediaLoadData  The {@link MediaLoadInfo} defining the data being loaded.
     */
    void onLoadError(
            int windowIndex,
            MediaSourceInfo.PeriodId mediaPeriodId,
            LoadEventData loadEventInfo,
            MediaLoadInfo mediaLoadData,
            IOException error,
            boolean wasCanceled);

    /**
     * Called when data is removed from the back of a media buffer, typically so that it can be
     * re-buffered using a different representation.
     *
     * @param windowIndex    The timeline window index to which this load corresponds.
     * @param mediaPeriodId  The {@link MediaSourceInfo.PeriodId} to which this load corresponds. Null if the
     *                       load does not correspond to a period in the current timeline.
     * @param mediaLoadData  The {@link MediaLoadInfo} defining the media being discarded.
     */
    void onUpstreamDiscarded(int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId,
                             MediaLoadInfo mediaLoadData);

    /**
     * Called when the downstream format changes (i.e. when the format of the media being read from
     * the media buffer changes).
     *
     * @param windowIndex    The timeline window index to which this load corresponds.
     * @param mediaPeriodId  The {@link MediaSourceInfo.PeriodId} to which this load corresponds. Null if the
     *                       load does not correspond to a period in the current timeline.
     * @param loadEventInfo  The {@link LoadEventData} defining the load event that triggered the change.
     * @param mediaLoadData  The {@link MediaLoadInfo} defining the data being loaded.
     */
    void onDownstreamFormatChanged(
            int windowIndex,
            MediaSourceInfo.PeriodId mediaPeriodId,
            LoadEventData loadEventInfo,
            MediaLoadInfo mediaLoadData);

    /** Dispatches events to {@link MediaSourceEventListener}s. */
    final class MediaEventDispatcher {

        public final int windowIndex;
        public final MediaSourceInfo.PeriodId mediaPeriodId;

        /**
         * Creates an event dispatcher without listeners.
         */
        public MediaEventDispatcher() {
            listeners = new CopyOnWriteArrayList<>();
            windowIndex = 0;
            mediaPeriodId = null;
            mediaTimeOffsetMs = 0;
        }

        /**
         * Creates an event dispatcher.
         *
         * @param windowIndex    The timeline window index that corresponds to all reported events.
         * @param mediaPeriodId  The {@link MediaSourceInfo.PeriodId} that corresponds to all reported events,
         */
        public MediaEventDispatcher(
                CopyOnWriteArrayList<ListenerHolder> listenerHolder,
                int windowIndex,
                MediaSourceInfo.PeriodId mediaPeriodId) {
            listeners = listenerHolder;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            mediaTimeOffsetMs = 0;
        }

        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        public final long mediaTimeOffsetMs;

        public final long adjustMediaTime(long mediaTimeUs) {
            long mediaTimeMs = TimeConversions.usToMs(mediaTimeUs);
            return mediaTimeMs == -9223372036854775807L ? -9223372036854775807L : mediaTimeOffsetMs + mediaTimeMs;
        }

        /**
         * Holds a {@link MediaSourceEventListener} and its {@link Handler}.
         */
        public static final class ListenerHolder {

            public Handler handler;
            public MediaSourceEventListener listener;

            public ListenerHolder(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        public final void dispatchUpstreamDiscarded(
                MediaLoadInfo mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Strings2.postOrRun(listenerHolder.handler, new UpstreamDiscardedTask(this, listener, mediaLoadData));
            }
        }

        public final void dispatchLoadStarted(LoadEventData loadEventInfo,
                                              MediaLoadInfo mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Strings2.postOrRun(
                        listenerHolder.handler,
                        new LoadStartedTask(this, listener, loadEventInfo, mediaLoadData));
            }
        }

        public final void dispatchLoadCompleted(LoadEventData loadEventInfo,
                                                MediaLoadInfo mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Strings2.postOrRun(
                        listenerHolder.handler,
                        new LoadEventTask(
                                this,
                                listener,
                                loadEventInfo,
                                mediaLoadData,
                                2));
            }
        }

        public final void dispatchLoadError(
                LoadEventData loadEventInfo,
                MediaLoadInfo mediaLoadData,
                IOException error,
                boolean wasCanceled) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Strings2.postOrRun(
                        listenerHolder.handler,
                        new LoadErrorTask(
                                this,
                                listener,
                                loadEventInfo,
                                mediaLoadData,
                                error,
                                wasCanceled));
            }
        }

        public final void dispatchLoadCanceled(LoadEventData loadEventInfo,
                                               MediaLoadInfo mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Strings2.postOrRun(
                        listenerHolder.handler,
                        new LoadCanceledTask(this, listener, loadEventInfo, mediaLoadData));
            }
        }

        /**
         * Returns a copy of this event dispatcher that shares its listeners and reports the given
         * timeline window and media period.
         *
         * @param windowIndex    The timeline window index to report.
         * @param mediaPeriodId  The {@link MediaSourceInfo.PeriodId} to report, or {@code null} for none.
         * @return A copy of this event dispatcher for the given window and period.
         */
        public final MediaEventDispatcher copyWithMediaPeriod(
                int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId) {
            return new MediaEventDispatcher(
                    listeners, windowIndex, mediaPeriodId);
        }
    }
}

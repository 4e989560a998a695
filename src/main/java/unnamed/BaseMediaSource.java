/*
 * Manages child media sources for a composite source. prepareChildSource registers a child
 * together with a caller and a ForwardingEventListener, and enable and disable pass each request
 * to every registered child with that child's own caller. The listener receives the child's media
 * and DRM events, rewrites their window index and media period id, and sends them on through this
 * source's own dispatchers. eventHandler must be set before any child is prepared, and the
 * listener code needs the concrete instance to be a ConcatenatingMediaSource.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

/**
 * Base {@link MediaSource} implementation to handle sources with child {@link MediaSource}s.
 *
 * @param <T> The type of the id used to identify prepared child sources.
 */
public abstract class BaseMediaSource<T> extends MediaSourceBase {

  /**
   * Children keyed by id. prepareChildSource always uses the null key, so it can register at most
   * one child.
   */
  public final HashMap<T, ChildSource> childSources = new HashMap<>();

  /**
   * Handler on which the child's media and DRM events are delivered. It must be non-null when
   * prepareChildSource runs, or that method throws NullPointerException.
   */
  public Handler eventHandler;

  /**
   * Passed unchanged to the child's prepareSource call.
   */
  public DrmSessionManager drmSessionManager;

  /**
   * Prepares a child source.
   *
   * @param source        The source to prepare.
   */
  public final void prepareChildSource(MediaSource source) {
    // A second call finds the null key already present and fails this argument check.
    Assertions.checkArgument(!childSources.containsKey(null));
    MediaSource.MediaSourceCaller caller = new SourceCaller(this);
    ForwardingEventListener eventListener = new ForwardingEventListener();
    // The caller is kept with the source because enable and disable must hand the same caller
    // instance back to the child.
    childSources.put(null, new ChildSource(source, caller, eventListener));
    Handler mediaSourceHandler = eventHandler;
    Objects.requireNonNull(mediaSourceHandler);
    source.addEventListener(mediaSourceHandler, eventListener);
    Handler drmHandler = eventHandler;
    Objects.requireNonNull(drmHandler);
    source.addDrmEventListener(drmHandler, eventListener);
    // Preparation starts only after both listeners are attached, so events raised while preparing
    // are already forwarded.
    source.prepareSource(caller, drmSessionManager);
    // If this source has no enabled callers, the newly prepared child is disabled at once and
    // stays idle until enable() is called.
    if (enabledCallers.isEmpty()) {
      source.disable(caller);
    }
  }

  @Override
  public final void disable() {
    // Each child is disabled or, in enable below, enabled with the caller recorded when it was
    // prepared.
    for (ChildSource childSource : childSources.values()) {
      childSource.source.disable(childSource.caller);
    }
  }

  @Override
  public final void enable() {
    for (ChildSource childSource : childSources.values()) {
      childSource.source.enable(childSource.caller);
    }
  }

  /**
   * Bundles a prepared child with the caller it was prepared with and the listener attached to it.
   */
  public static final class ChildSource {

    public final MediaSource source;
    public final MediaSource.MediaSourceCaller caller;
    public final MediaSourceEventListener listener;

    public ChildSource(
        MediaSource source, MediaSource.MediaSourceCaller caller, MediaSourceEventListener listener) {
      this.source = source;
      this.caller = caller;
      this.listener = listener;
    }
  }

  /**
   * Receives one child's media and DRM events and sends them on through this source's dispatchers
   * with the period id remapped. Its key is always null.
   */
  public final class ForwardingEventListener implements MediaSourceEventListener,
      DrmEventListener {
    public final T key;
    public MediaSourceEventListener.EventDispatcher mediaEventDispatcher;
    public DrmEventListener.EventDispatcher drmEventDispatcher;

    /**
     * Both dispatchers start at window index 0 with no media period, so the first event for
     * another window or period makes fresh copies.
     */
    public ForwardingEventListener() {
      key = null;
      mediaEventDispatcher =
          mediaSourceEventDispatcher.copyWithMediaPeriod(/* windowIndex= */ 0, /* mediaPeriodId= */ null);
      drmEventDispatcher =
          drmSessionEventDispatcher.copyWithMediaPeriod(/* windowIndex= */ 0, /* mediaPeriodId= */ null);
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      // Every callback follows the same pattern: remap the window and period through
      // updateEventDispatchers, then forward through the matching dispatcher.
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.dispatchLoadStarted(loadEventInfo, adjustMediaLoadData(mediaLoadData));
      }
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.dispatchLoadCompleted(loadEventInfo,
            adjustMediaLoadData(mediaLoadData));
      }
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.dispatchLoadCanceled(loadEventInfo,
            adjustMediaLoadData(mediaLoadData));
      }
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error,
        boolean wasCanceled) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.dispatchLoadError(
            loadEventInfo, adjustMediaLoadData(mediaLoadData), error, wasCanceled);
      }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
        MediaLoadData mediaLoadData) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        mediaEventDispatcher.dispatchDownstreamFormatChanged(adjustMediaLoadData(mediaLoadData));
      }
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.onDrmSessionAcquired();
      }
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.onDrmKeysLoaded();
      }
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
        Exception error) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.onDrmSessionManagerError(error);
      }
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.onDrmKeysRestored();
      }
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.onDrmKeysRemoved();
      }
    }

    @Override
    public void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      if (updateEventDispatchers(windowIndex, mediaPeriodId)) {
        drmEventDispatcher.onDrmSessionReleased();
      }
    }

    /**
     * Updates event dispatchers for the given child {@code windowIndex} and {@code mediaPeriodId}.
     * Returns whether the dispatchers should dispatch events for this window and media period ID.
     */
    public final boolean updateEventDispatchers(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      // Maps the child's period id into this source's id space before it is compared with the
      // cached dispatchers.
      MediaSource.MediaPeriodId newMediaPeriodId;
      if (mediaPeriodId != null) {
        // This cast needs the instance to be a ConcatenatingMediaSource. Any other subclass throws
        // ClassCastException whenever an event carries a period id.
        ConcatenatingMediaSource concatenatingSource = (ConcatenatingMediaSource) BaseMediaSource.this;
        Object periodUid = mediaPeriodId.periodUid;
        Object replacedPeriodUid = concatenatingSource.timeline.replacedPeriodUid;
        // A period uid that was replaced by the timeline is reported under the masked uid.
        newMediaPeriodId = mediaPeriodId.copyWithPeriodUid(
            replacedPeriodUid != null && replacedPeriodUid.equals(periodUid)
                ? ConcatenatingMediaSource.MaskingTimeline.MASKED_PERIOD_UID
                : periodUid);
      } else {
        // Events without a period id keep a null id, so only the window index can differ.
        newMediaPeriodId = null;
      }
      // A dispatcher is copied only when the window index or period id changes, so a run of events
      // for the same period reuses one dispatcher. For example, the first event for window 2 after
      // events for window 0 makes one new copy, and later window 2 events reuse it.
      if (mediaEventDispatcher.windowIndex != windowIndex
          || !BuildInfo.areEqual(mediaEventDispatcher.mediaPeriodId, newMediaPeriodId)) {
        mediaEventDispatcher = mediaSourceEventDispatcher.copyWithMediaPeriod(windowIndex,
            newMediaPeriodId);
      }
      // The DRM dispatcher is refreshed by the same rule, independently of the media dispatcher.
      if (drmEventDispatcher.windowIndex != windowIndex
          || !BuildInfo.areEqual(drmEventDispatcher.mediaPeriodId, newMediaPeriodId)) {
        drmEventDispatcher = drmSessionEventDispatcher.copyWithMediaPeriod(windowIndex,
            newMediaPeriodId);
      }
      // Always true, so every child event is forwarded.
      return true;
    }

    /**
     * Returns the same object when the start and end times are unchanged, otherwise a copy with
     * the adjusted times. Here both times are taken straight from the input, so the input instance
     * is returned.
     */
    public final MediaLoadData adjustMediaLoadData(MediaLoadData mediaLoadData) {
      long adjustedMediaStartTimeMs = mediaLoadData.mediaStartTimeMs;
      long adjustedMediaEndTimeMs = mediaLoadData.mediaEndTimeMs;
      return adjustedMediaStartTimeMs == mediaLoadData.mediaStartTimeMs
          && adjustedMediaEndTimeMs == mediaLoadData.mediaEndTimeMs ? mediaLoadData : new MediaLoadData(
          mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat,
          mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData,
          adjustedMediaStartTimeMs, adjustedMediaEndTimeMs);
    }
  }

}

/*
 * Captures the details of a failed media load so they can be delivered to a playback listener
 * later.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorEvent implements ListenerSet.Event {

  public final PlaybackEventListener.EventTime eventTime;
  public final LoadEventInfo loadEventInfo;
  public final MediaLoadData mediaLoadData;
  public final IOException exception;
  public final boolean wasCanceled;

  public LoadErrorEvent(PlaybackEventListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                        IOException exception, boolean wasCanceled) {
    this.loadEventInfo = loadEventInfo;
    this.eventTime = eventTime;
    this.mediaLoadData = mediaLoadData;
    this.exception = exception;
    this.wasCanceled = wasCanceled;
  }

  /**
   * The listener must be a PlaybackEventListener, or a ClassCastException is thrown. Its
   * onLoadError is called with no arguments, so the stored fields are not handed over.
   */
  @Override
  public final void dispatchTo(Object listener) {
    ((PlaybackEventListener) listener).onLoadError();
  }

}

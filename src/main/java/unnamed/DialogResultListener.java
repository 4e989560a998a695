/*
 * Event for a ListenerSet: it casts each listener it is invoked on to AnalyticsListener and makes
 * one call with no arguments.
 */
package unnamed;

public final class DialogResultListener implements ListenerSet.Event
{
    public final AnalyticsListener.EventTime callback;
    public final boolean cancelable;

    @Override
    public final void invoke(final Object listener) {
        ((AnalyticsListener)listener).y();
    }

    public DialogResultListener(final AnalyticsListener.EventTime callback, final boolean cancelable) {
        this.cancelable = cancelable;
        this.callback = callback;
    }
}

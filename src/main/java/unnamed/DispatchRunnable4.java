/*
 * Runs one of three deferred jobs, chosen by mode, on four untyped arguments whose types depend on
 * that mode. Mode 0 shows a message notification for a conversation. Mode 1 schedules a transport
 * event through a registered backend and reports the outcome to a callback. Any other mode
 * forwards a media load event to a listener. Arguments must match the types the chosen mode casts
 * them to, or run throws ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.telvomex.garage.touch.remote.json.MessageJson;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

public final class DispatchRunnable4 implements Runnable
{
    /**
     * 0 selects the notification job, 1 selects transport scheduling, and any other value selects
     * media load dispatch.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    @Override
    public final void run()  {
        switch (this.mode) {
            case 0: {
                final MessageNotifier messageNotifier = (MessageNotifier)this.firstArg;
                final NotificationEvent event = (NotificationEvent)this.secondArg;
                final RawContact raw = (RawContact)this.thirdArg;
                final MessageJson messageJson = (MessageJson)this.fourthArg;
                Objects.requireNonNull(messageNotifier);
                // Picture events decode the picture from the message JSON first. If decoding
                // throws IOException, the error is logged and no notification is shown.
                if (event instanceof PictureEvent) {
                    try {
                        messageNotifier.notifier.showPicture(messageNotifier.context, event, raw, messageNotifier.decodePicture(messageJson));
                    }
                    catch (IOException ex) {
                        AppLog.error("Error drawing picture");
                    }
                    return;
                }
                if (event instanceof TextEvent) {
                    final NotificationDisplayer f = messageNotifier.notifier;
                    final Context e = messageNotifier.context;
                    Objects.requireNonNull(f);
                    ParameterChecks.checkNotNullParameter(e, "context");
                    ParameterChecks.checkNotNullParameter(event, "event");
                    ParameterChecks.checkNotNullParameter(raw, "conversationItem");
                    final String e2 = raw.getConversationId();
                    final NotificationContent a = f.contentFactory.create(e, event, raw);
                    final NotificationFactory b = f.factory;
                    ParameterChecks.checkNotNullExpressionValue(e2, "conversationId");
                    final Notification textNotification = b.createTextNotification(e, a, e2);
                    // Text notifications use the conversation id as tag and the fixed id 313, so a
                    // newer text in the same conversation replaces the earlier notification.
                    f.notificationManager.notify(e2, 313, textNotification);
                    return;
                }
                // Other event types get a default notification. It is tagged with the conversation
                // id and numbered by that id's hashCode, so each conversation keeps one such
                // notification.
                final NotificationDisplayer f2 = messageNotifier.notifier;
                final Context e3 = messageNotifier.context;
                Objects.requireNonNull(f2);
                ParameterChecks.checkNotNullParameter(e3, "context");
                ParameterChecks.checkNotNullParameter(event, "event");
                ParameterChecks.checkNotNullParameter(raw, "conversationItem");
                final NotificationContent a2 = f2.contentFactory.create(e3, event, raw);
                final Notification defaultNotification = f2.factory.createDefaultNotification(e3, a2);
                f2.notificationManager.notify(raw.getConversationId(), raw.getConversationId().hashCode(), defaultNotification);
                return;
            }
            case 1: {
                final EventDispatcher eventDispatcher = (EventDispatcher)this.firstArg;
                final TransportContext transportContext = (TransportContext)this.secondArg;
                final TransportScheduleCallback callback = (TransportScheduleCallback)this.thirdArg;
                final EventInternal eventInternal = (EventInternal)this.fourthArg;
                final Logger logger = EventDispatcher.LOGGER;
                Objects.requireNonNull(eventDispatcher);
                try {
                    final TransportBackend backend = eventDispatcher.backendRegistry.get(transportContext.getBackendName());
                    // Backends are looked up by name. A missing backend is logged and reported to
                    // the callback as an IllegalArgumentException rather than thrown.
                    if (backend == null) {
                        final String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        EventDispatcher.LOGGER.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    }
                    else {
                        // The backend may decorate the event before it is persisted inside the
                        // guard's critical section. onSchedule(null) is called only after that
                        // section returns.
                        final EventInternal decorated = backend.decorate(eventInternal);
                        eventDispatcher.guard.runCriticalSection(new PersistEventSection(eventDispatcher, transportContext, decorated));
                        callback.onSchedule(null);
                    }
                }
                catch (Exception ex) {
                    EventDispatcher.LOGGER.warning(StringHelper.builder("Error scheduling event ").append(ex.getMessage()).toString());
                    callback.onSchedule(ex);
                }
                return;
            }
            default: {
                final MediaSourceEventListener.EventDispatcher mediaEventDispatcher = (MediaSourceEventListener.EventDispatcher)this.firstArg;
                final MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener)this.secondArg;
                final LoadEventInfo loadEventInfo = (LoadEventInfo)this.thirdArg;
                final MediaLoadData mediaLoadData = (MediaLoadData)this.fourthArg;
                // Passes the dispatcher's window index and media period id, together with the load
                // info and media data, to the listener.
                mediaSourceEventListener.I(mediaEventDispatcher.windowIndex, mediaEventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
            }
        }
    }

    public DispatchRunnable4(final Object firstArg, final Object secondArg, final Object thirdArg, final Object fourthArg, final int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }
}

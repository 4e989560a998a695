/*
 * Packs several unrelated background jobs into one Runnable: kind selects the job and fixes how
 * first and second are cast, so a wrong pairing fails with ClassCastException when run. Kinds 0 to
 * 4 set or clear a conditional user property, store one built from a Bundle, report the current
 * screen to a remote service, finish a service connection and send the data collection default;
 * every other kind chains a continuation.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((AppMeasurementDynamiteService) this.first).a.utils().sendBoolean((EventParams) this.second, ((AppMeasurementDynamiteService) this.first).a.isDataCollectionDefault());
                return;
            case 3: {
                // Kind 3 holds the connection's monitor so clearing connecting and handing over
                // the service form one step for any other code locking the same object.
                synchronized (this.first) {
                    ((ServiceConnection2) this.first).connecting = false;
                    // The handoff is skipped if the tracker already reports a connection, so a
                    // second callback does not replace the service.
                    if (!((ServiceConnection2) this.first).tracker.isConnected()) {
                        ((ServiceConnection2) this.first).tracker.logger().verbose.log("Connected to remote service");
                        final ScreenTracker tracker = ((ServiceConnection2) this.first).tracker;
                        final ScreenService screenService = (ScreenService) this.second;
                        tracker.checkThread();
                        Objects.requireNonNull(screenService, "null reference");
                        tracker.service = screenService;
                        tracker.markActive();
                        tracker.flushPending();
                    }
                }
                return;
            }
            case 2: {
                final ScreenTracker screenTracker = (ScreenTracker) this.first;
                final ScreenService service = screenTracker.service;
                // Kind 2: with no service set the report is dropped after an error log.
                if (service == null) {
                    screenTracker.logger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    long screenId;
                    String screenName;
                    String screenClass;
                    // A null second reports screen id 0 with null name and class.
                    if (this.second == null) {
                        screenId = 0L;
                        screenName = null;
                        screenClass = null;
                    }
                    else {
                        final Object second = this.second;
                        screenId = ((ScreenInfo) second).screenId;
                        screenName = ((ScreenInfo) second).screenName;
                        screenClass = ((ScreenInfo) second).screenClass;
                    }
                    final ScreenTracker screenTracker2 = (ScreenTracker) this.first;
                    service.sendCurrentScreen(screenId, screenName, screenClass, screenTracker2.context().getPackageName());
                    // markActive runs only after a successful send; a RemoteException is logged
                    // and skips it.
                    screenTracker2.markActive();
                }
                catch (RemoteException ex) {
                    screenTracker.logger().error.logValue("Failed to send current screen to the service", (Object) ex);
                }
                return;
            }
            case 1: {
                final MeasurementManager measurementManager = (MeasurementManager) this.first;
                final Bundle args = (Bundle) this.second;
                measurementManager.checkThread();
                measurementManager.checkInitialized();
                Objects.requireNonNull(args, "null reference");
                // Kind 1: name and origin must be non-empty and value non-null; these checks come
                // before the enabled test.
                ArgChecks.checkNotEmpty(args.getString("name"));
                ArgChecks.checkNotEmpty(args.getString("origin"));
                ArgChecks.checkNotNull(args.get("value"));
                // With measurement disabled the property is not stored at all, only logged.
                if (!((MeasurementEngine) measurementManager.engine).isEnabled()) {
                    measurementManager.logger().debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                final UserPropertyRecord userPropertyRecord = new UserPropertyRecord(args.getString("name"), args.getLong("triggered_timestamp"), args.get("value"), args.getString("origin"));
                EventRecord triggeredEvent;
                EventRecord timedOutEvent;
                EventRecord expiredEvent;
                // Three events are built from the Bundle, one each for the triggered, timed-out
                // and expired cases, each with the same app id and origin and the same config flag
                // value.
                try {
                    final EventStore2 store = measurementManager.eventStore();
                    final String string = args.getString("app_id");
                    final String string2 = args.getString("triggered_event_name");
                    final Bundle bundle = args.getBundle("triggered_event_params");
                    final String string3 = args.getString("origin");
                    ProviderHolder.load();
                    triggeredEvent = store.createEvent(string, string2, bundle, string3, 0L, true, measurementManager.config().isFlagEnabled(null, MeasurementConstants.CONDITIONAL_EVENT_FLAG));
                    final EventStore2 store2 = measurementManager.eventStore();
                    final String string4 = args.getString("app_id");
                    final String string5 = args.getString("timed_out_event_name");
                    final Bundle bundle2 = args.getBundle("timed_out_event_params");
                    final String string6 = args.getString("origin");
                    ProviderHolder.load();
                    timedOutEvent = store2.createEvent(string4, string5, bundle2, string6, 0L, true, measurementManager.config().isFlagEnabled(null, MeasurementConstants.CONDITIONAL_EVENT_FLAG));
                    final EventStore2 store3 = measurementManager.eventStore();
                    final String string7 = args.getString("app_id");
                    final String string8 = args.getString("expired_event_name");
                    final Bundle bundle3 = args.getBundle("expired_event_params");
                    final String string9 = args.getString("origin");
                    ProviderHolder.load();
                    expiredEvent = store3.createEvent(string7, string8, bundle3, string9, 0L, true, measurementManager.config().isFlagEnabled(null, MeasurementConstants.CONDITIONAL_EVENT_FLAG));
                }
                catch (IllegalArgumentException ex2) {
                    // If any of the three events is rejected with IllegalArgumentException, the
                    // whole conditional property is dropped without a log.
                    return;
                }
                // Positional: timed-out event, then trigger_timeout, then triggered event, then
                // time_to_live, then expired event.
                final ConditionalUserProperty conditionalUserProperty = new ConditionalUserProperty(args.getString("app_id"), args.getString("origin"), userPropertyRecord, args.getLong("creation_timestamp"), false, args.getString("trigger_event_name"), timedOutEvent, args.getLong("trigger_timeout"), triggeredEvent, args.getLong("time_to_live"), expiredEvent);
                measurementManager.storage().saveConditionalProperty(conditionalUserProperty);
                return;
            }
            case 0: {
                ((MeasurementHolder) this.first).service.prepare();
                // Kind 0: a null property value means clear rather than set; in both cases nothing
                // happens when no app is found for the property's app id.
                if (((ConditionalUserProperty) this.second).property.getValue() == null) {
                    final MeasurementService service = ((MeasurementHolder) this.first).service;
                    final ConditionalUserProperty property = (ConditionalUserProperty) this.second;
                    final AppInfo appInfo = service.findApp(property.appId);
                    if (appInfo != null) {
                        service.clearProperty(property, appInfo);
                    }
                    return;
                }
                final MeasurementService service = ((MeasurementHolder) this.first).service;
                final ConditionalUserProperty property = (ConditionalUserProperty) this.second;
                final AppInfo appInfo = service.findApp(property.appId);
                if (appInfo != null) {
                    service.setProperty(property, appInfo);
                }
                return;
            }
            default: {
                final Continuation continuation;
                try {
                    // Default kind: applies the runner's function to the given continuation and
                    // sends any failure to the completion instead of throwing.
                    continuation = (Continuation) ((ContinuationRunner) this.first).function.apply((Continuation) this.second);
                }
                catch (WrappedException wrapped) {
                    // A WrappedException is unwrapped when its cause is an Exception; any other
                    // cause, such as an Error, leaves the wrapper itself as the failure.
                    if (wrapped.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.first).completion.setException((Exception) wrapped.getCause());
                        return;
                    }
                    ((ContinuationRunner) this.first).completion.setException(wrapped);
                    return;
                }
                catch (Exception ex) {
                    ((ContinuationRunner) this.first).completion.setException(ex);
                    return;
                }
                // A null result becomes a NullPointerException on the completion rather than an
                // exception thrown from run.
                if (continuation == null) {
                    ((ContinuationRunner) this.first).completion.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                final Dispatcher direct = Dispatchers.DIRECT;
                // The runner registers for success, failure and cancellation, so it learns the
                // outcome whichever way the returned continuation ends.
                continuation.addSuccessListener(direct, (ContinuationRunner) this.first);
                continuation.addFailureListener(direct, (ContinuationRunner) this.first);
                continuation.addCanceledListener(direct, (ContinuationRunner) this.first);
            }
        }
    }

    /**
     * Argument order is first, second, kind, which differs from the field order.
     */
    public MultiTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

/*
 * Forwards measurement SDK events to the registration's callback as message 2, only when the event
 * name is in the registration's name set. The bundle carries the mapped event name, or the raw
 * name when mapping returns null.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventForwarder implements MeasurementSdk.OnEventListener {
    public final EventRegistration registration;

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        if (this.registration.eventNames.contains(str2)) {
            Bundle bundle2 = new Bundle();
            HashSet hashSet = EventNameMappings.knownNames;
            String b = EventNameMapper.map(str2, EventNames.sourceNames, EventNames.targetNames);
            bundle2.putString("events", b != null ? b : str2);
            ((EventCallback) this.registration.callback).onMessage(2, bundle2);
        }
    }

    public AnalyticsEventForwarder(EventRegistration eventRegistration) {
        this.registration = eventRegistration;
    }
}

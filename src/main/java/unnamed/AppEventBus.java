package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus for presenters and the push service: the process-wide default EventBus, so
 * events posted here reach every registered subscriber.
 */
public final class AppEventBus {
    public final EventBus bus = EventBus.getDefault();

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}

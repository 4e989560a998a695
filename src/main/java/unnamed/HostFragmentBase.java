/*
 * Forwards lifecycle events and accessor calls to the MeasurementEngine held in the inherited host
 * field. Every method casts host to MeasurementEngine, so a host of any other type throws
 * ClassCastException. onStart and onStop pass through to the engine's lifecycle object. The event
 * holder is the one accessor that reads the engine's field directly.
 */
package unnamed;

public class HostFragmentBase extends BaseFragment {
    public HostFragmentBase(MeasurementEngine engine) {
        super(engine);
    }

    @Override // unnamed.BaseFragment
    public final void onStart() {
        ((MeasurementEngine) this.host).getLifecycle().onStart();
    }

    @Override // unnamed.BaseFragment
    public final void onStop() {
        ((MeasurementEngine) this.host).getLifecycle().onStop();
    }

    public final SettingsHolder getSettingsHolder() {
        return ((MeasurementEngine) this.host).getSettingsHolder();
    }

    public final MeasurementManager getSessionHolder() {
        return ((MeasurementEngine) this.host).getSessionHolder();
    }

    public final CacheHolder getCacheHolder() {
        return ((MeasurementEngine) this.host).getCacheHolder();
    }

    public final ScreenTracker getStorageHolder() {
        return ((MeasurementEngine) this.host).getStorageHolder();
    }

    public final NetworkHolder getNetworkHolder() {
        return ((MeasurementEngine) this.host).getNetworkHolder();
    }

    public final EventHolder getEventHolder() {
        MeasurementEngine engine = (MeasurementEngine) this.host;
        // Unlike the other accessors, this one runs the field through checkInitialized before
        // returning it, and does not call a getter.
        MeasurementEngine.checkInitialized(engine.eventHolder);
        return engine.eventHolder;
    }

    public final UiHolder getUiHolder() {
        return ((MeasurementEngine) this.host).getUiHolder();
    }
}

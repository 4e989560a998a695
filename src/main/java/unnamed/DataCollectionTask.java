/*
 * Writes a new default data collection setting into the measurement engine, logs at debug level
 * when the default already had that value, and warns when the enabled state did not change or does
 * not match the new default, then has the owner apply the result.
 */
package unnamed;

public final class DataCollectionTask implements Runnable {
    public final boolean enabled;
    public final MeasurementManager owner;

    @Override
    public final void run() {
        // Both values are taken before the write so the checks below compare old state against
        // new.
        boolean wasEnabled = ((MeasurementEngine) this.owner.engine).isEnabled();
        boolean previousDefault = ((MeasurementEngine) this.owner.engine).isDataCollectionDefault();
        ((MeasurementEngine) this.owner.engine).dataCollectionDefault = this.enabled;
        if (previousDefault == this.enabled) {
            ((MeasurementEngine) this.owner.engine).logger().debug.logValue("Default data collection state already set to", Boolean.valueOf(this.enabled));
        }
        if (((MeasurementEngine) this.owner.engine).isEnabled() == wasEnabled || ((MeasurementEngine) this.owner.engine).isEnabled() != ((MeasurementEngine) this.owner.engine).isDataCollectionDefault()) {
            ((MeasurementEngine) this.owner.engine).logger().warning.logValues("Default data collection is different than actual status", this.enabled, wasEnabled);
        }
        this.owner.applyDataCollection();
    }

    public DataCollectionTask(MeasurementManager measurementManager, boolean z) {
        this.owner = measurementManager;
        this.enabled = z;
    }
}

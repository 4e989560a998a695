/*
 * Callable whose kind picks one of two jobs on owner. Kind 0 casts owner to MeasurementHolder,
 * prepares its manager and queries the data store by the session's appId. Any other kind casts
 * owner to MeasurementService and returns the app instance id, or null when consent is denied.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable
{
    public final int kind;
    public final Object owner;
    public final ClientSession params;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ((MeasurementHolder) this.owner).manager.prepare();
                return ((MeasurementHolder) this.owner).manager.getDataStore().queryForApp(this.params.appId);
            }
            default: {
                ThreadGuard.check();
                final ConfigReader config = ((MeasurementService) this.owner).host.config;
                final FeatureFlag<Boolean> flag = MeasurementConstants.CONSENT_CHECK;
                String appInstanceId = null;
                // Null is returned when the consent flag is on and either the stored consent for
                // the app or the session's consent settings deny analytics, so both must allow it
                // for an id to be read.
                if (config.isEnabled((String) null, flag) && (!((MeasurementService) this.owner).getConsent(this.params.appId).isAnalyticsAllowed() || !RequestParams.parse(this.params.consentSettings).isAnalyticsAllowed())) {
                    ((MeasurementService) this.owner).getLogger().warning.log("Analytics storage consent denied. Returning null app instance id");
                }
                else {
                    appInstanceId = ((MeasurementService) this.owner).getAppInfo(this.params).getAppInstanceId();
                }
                return appInstanceId;
            }
        }
    }

    public AppInstanceIdCallable(final Object owner, final ClientSession params, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.params = params;
    }
}

/*
 * Asks the measurement service for an app's user properties, passing appId, origin and includeAll
 * through unchanged, with the callback as the receiver.
 */
package unnamed;

import android.os.RemoteException;

public final class UserPropertiesTask extends MeasurementClient.Operation {

    public final MeasurementClient service;
    public final String appId;
    public final String origin;
    public final boolean includeAll;
    public final BundleReceiver callback;

    public UserPropertiesTask(MeasurementClient client, String appId, String origin, boolean includeAll, BundleReceiver callback) {
        // client.super ties this Operation to the given MeasurementClient instance.
        client.super(true);
        this.service = client;
        this.appId = appId;
        this.origin = origin;
        this.includeAll = includeAll;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        this.service.measurementService.getUserProperties(this.appId, this.origin, this.includeAll, this.callback);
    }

    @Override
    public final void onFailure() {
        // On failure the callback receives null, so it still gets an answer.
        this.callback.receive(null);
    }
}

/*
 * Sends a request whose response carries no data and only confirms receipt.
 */
package unnamed;

import android.os.Bundle;

public final class OneWayAckRequest extends BundleRequest<Void> {
    public OneWayAckRequest(int i, Bundle bundle) {
        super(i, 2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        // A missing ack key counts as false, so the request fails instead of completing.
        if (bundle.getBoolean("ack", false)) {
            // Completes with null because the result type is Void.
            complete(null);
        } else {
            fail(new RequestFailedException("Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}

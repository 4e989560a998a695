package unnamed;

import android.os.Bundle;

/**
 * A request that completes with the {@code data} bundle of its response.
 */
public final class BundleResult extends PendingRequest<Bundle> {

    public BundleResult(int resultCode, Bundle result) {
        super(resultCode, 1, result);
    }

    @Override
    public final boolean isOneWay() {
        // Not one-way: the request waits for a response bundle.
        return false;
    }

    @Override
    public final void handleResponse(Bundle cachedResult) {
        Bundle resultData = cachedResult.getBundle("data");
        // A response without a "data" bundle completes with Bundle.EMPTY, never null.
        finish(resultData == null ? Bundle.EMPTY : resultData);
    }
}

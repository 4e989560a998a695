package unnamed;

import com.telvomex.garage.touch.remote.apis.BackendApi;

/** Holder of the BackendApi handed to presenters; a new one per injection. */
public final class StatusResultCallback {
    public final BackendApi api;

    public StatusResultCallback(BackendApi api) {
        this.api = api;
    }
}

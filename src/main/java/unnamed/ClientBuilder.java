/*
 * Builds the API client by casting the options object to NoOptions and passing the remaining
 * arguments to a new ClientImpl.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context,
                                Looper looper,
                                ClientSettings clientSettings,
                                Object api,
                                ConnectionCallbacks connectionCallbacks,
                                OnConnectionFailedListener connectionFailedListener) {
    // Any other options type throws ClassCastException here. The options themselves are not passed
    // on.
    Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions)api;
    return new ClientImpl(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }

}

/*
 * Delivers one LocationResult to each listener object the registry passes in, casting it to
 * LocationResultListener; a failed notification does nothing.
 */
package unnamed;

import com.google.android.gms.location.LocationResult;

public final class LocationResultDispatch implements ListenerRegistry.Notifier {
  public final LocationResult result;

  public LocationResultDispatch(LocationResult locationResult) {
    this.result = locationResult;
  }

  @Override
  public final void notifyListener(Object obj) {
    LocationResultListener listener = (LocationResultListener) obj;
    listener.onLocationResult(this.result);
  }

  @Override
  public final void onNotifyFailed() {}
}

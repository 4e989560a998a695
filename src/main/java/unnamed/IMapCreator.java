/*
 * Declares the remote calls of a map creator: fetching map and UI-settings delegates, creating a
 * map view from a wrapped context and options, and initializing with a wrapped context. Each call
 * may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public interface IMapCreator extends IInterface {

    MapDelegate getMapDelegate() throws RemoteException;

    UiSettingsDelegate getUiSettingsDelegate() throws RemoteException;

    MapViewDelegate createMapView(RemoteObjectWrapper context, GoogleMapOptions options) throws RemoteException;

    void initialize(RemoteObjectWrapper context) throws RemoteException;

}

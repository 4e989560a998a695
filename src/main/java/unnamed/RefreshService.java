/*
 * Binder interface: attach an EventService consumer, or send it a RefreshEvent or RefreshError;
 * each call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RefreshService extends IInterface {

    void attach(EventService consumer) throws RemoteException;

    void sendResult(EventService consumer, RefreshEvent event) throws RemoteException;

    void sendError(EventService consumer, RefreshError error) throws RemoteException;
}

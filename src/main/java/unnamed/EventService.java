/*
 * Remote interface to disconnect and to deliver event and message payloads; each call may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventService extends IInterface {
    void disconnect() throws RemoteException;

    void notifyEvent(EventPayload event) throws RemoteException;

    void sendMessage(MessagePayload message) throws RemoteException;
}

/*
 * Binder IInterface declaring three remote calls, each of which may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface b74 extends IInterface {
    boolean b0(r25 data, af1 callback) throws RemoteException;

    y15 e0(ly4 data) throws RemoteException;

    boolean m() throws RemoteException;
}

/*
 * Base Binder for a remote interface. The constructor attaches this object under the given
 * descriptor. onTransact lets Binder handle system codes and sends other codes to
 * handleTransaction once the caller's descriptor has been checked.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceStub extends Binder implements IInterface {
	@Override
	public IBinder asBinder() {
		return (IBinder)this;
	}

	public boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
		// The base version throws a NullPointerException, so a subclass must override it to answer
		// any user-range call.
		throw null;
	}

	public RemoteServiceStub(String descriptor) {
		this.attachInterface(this, descriptor);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean handled;
		boolean result;
		// codes above the user range go to Binder, the rest must carry this interface's descriptor
		if (code > 16777215) {
			handled = super.onTransact(code, data, reply, flags);
		} else {
			// enforceInterface throws a SecurityException when the parcel's interface token does
			// not match this descriptor.
			data.enforceInterface(this.getInterfaceDescriptor());
			handled = false;
		}

		// handled can be true only on the system-code path through Binder.
		if (handled) {
			result = true;
		} else {
			result = this.handleTransaction(code, data, reply);
		}

		return result;
	}
}

/*
 * Binder stub for the settings-callbacks interface descriptor. Transaction code 1 reads a
 * SettingsResult from the parcel and passes it to the listener, and any other code returns false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SettingsCallbacksStub extends BinderStub implements SettingsCallbacks {
   public SettingsCallbacksStub() {
      super("com.google.android.gms.location.internal.ISettingsCallbacks");
   }

   @Override
   public final boolean onTransact(int code, Parcel data) throws RemoteException {
      // Code 1 is handled only when the concrete subclass is a ListenerWrapper, because the result
      // goes through that cast.
      if(code != 1) {
         return false;
      } else {
         ((ListenerWrapper)this).listener.onResult((SettingsResult)ParcelUtils.readParcelable(data, SettingsResult.CREATOR));
         return true;
      }
   }
}

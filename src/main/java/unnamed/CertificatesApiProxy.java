/*
 * Client-side binder proxy for the certificates service interface. Each method writes its
 * arguments into a parcel, sends a transaction with its own code (5, 6 or 7), reads the reply and
 * then recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertificatesApiProxy extends ProxyBase implements CertificatesApi  {

  public CertificatesApiProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
  }

  @Override
  public final boolean checkCertificate(CertificateQuery query, ObjectWrapper wrapper) throws RemoteException {
    Parcel parcel = obtainParcel();
    // The 1 marks a non-null parcelable ahead of the query's contents, as the AIDL parcel layout
    // expects.
    parcel.writeInt(1);
    query.writeToParcel(parcel, 0);
    ParcelUtils.writeInterface(parcel, wrapper);
    parcel = transact(5, parcel);
    // Any non-zero reply int is read as true.
    boolean b = parcel.readInt() != 0;
    parcel.recycle();
    return b;
  }

  @Override
  public final CertificateLookupResult lookupCertificate(CertificateLookupQuery lookupQuery) throws RemoteException {
    Parcel data = obtainParcel();
    data.writeInt(1);
    lookupQuery.writeToParcel(data, 0);
    Parcel reply = transact(6, data);
    CertificateLookupResult lookupResult = ParcelUtils.readParcelable(reply, CertificateLookupResult.CREATOR);
    reply.recycle();
    return lookupResult;
  }

  @Override
  public final boolean isEnabled() throws RemoteException {
    Parcel parcel = transact(7, obtainParcel());
    boolean b = parcel.readInt() != 0;
    parcel.recycle();
    return b;
  }

}

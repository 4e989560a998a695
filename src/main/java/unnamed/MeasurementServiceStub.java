/*
 * Decodes incoming binder transactions for the measurement service, keyed by transaction code.
 * Each case reads its arguments from the data parcel in a fixed order, calls the matching method
 * on this object cast to MeasurementServiceImpl, and writes a reply. Calls without a result reply
 * with only the no-exception marker through the shared tail. Query calls write their result and
 * return early. Unknown codes return false and leave the reply untouched.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends RemoteServiceStub implements ScreenService {

    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        List list;
        boolean z = false;
        // Codes 3 and 8 have no case and, like any unknown code, reach default.
        switch(code) {
        case 1: {
            ((MeasurementServiceImpl) this).logEvent(ParcelHelper.readTypedObject(data, EventRecord.CREATOR), ParcelHelper.readTypedObject(data, AppMetadata.CREATOR));
            break;
        }
        case 2: {
            UserPropertyRecord property = ParcelHelper.readTypedObject(data, UserPropertyRecord.CREATOR);
            AppMetadata metadata = ParcelHelper.readTypedObject(data, AppMetadata.CREATOR);
            MeasurementServiceImpl service = (MeasurementServiceImpl) this;
            // Checks the property before the metadata, so a null property throws
            // NullPointerException with "null reference" before any metadata check.
            Objects.requireNonNull(property, "null reference");
            service.checkAppMetadata(metadata);
            // Only queues the work on a worker, so the reply is written before the property is
            // actually stored.
            service.runOnWorker(new UserPropertyTask(service, property, metadata, 0));
            break;
        }
        case 4: {
            AppMetadata metadata = ParcelHelper.readTypedObject(data, AppMetadata.CREATOR);
            MeasurementServiceImpl service = (MeasurementServiceImpl) this;
            service.checkAppMetadata(metadata);
            // Same task type as code 6, but constructed with kind 1 instead of 0.
            service.runOnWorker(new AppMetadataTask(service, metadata, 1));
            break;
        }
        case 5: {
            ((MeasurementServiceImpl) this).logEventForApp(ParcelHelper.readTypedObject(data, EventRecord.CREATOR), data.readString(), data.readString());
            break;
        }
        case 6: {
            AppMetadata metadata = ParcelHelper.readTypedObject(data, AppMetadata.CREATOR);
            MeasurementServiceImpl service = (MeasurementServiceImpl) this;
            service.checkAppMetadata(metadata);
            service.runOnWorker(new AppMetadataTask(service, metadata, 0));
            break;
        }
        case 7: {
            AppMetadata metadata = ParcelHelper.readTypedObject(data, AppMetadata.CREATOR);
            // The boolean travels as an int, and any nonzero value means true.
            boolean includeInternal = data.readInt() != 0;
            MeasurementServiceImpl service = (MeasurementServiceImpl) this;
            service.checkAppMetadata(metadata);
            // Submits the query to the scheduler and then blocks this binder thread in get until
            // it finishes.
            Future future = service.host.getScheduler().submit(new UserPropertiesQuery(service, metadata, 0));
            ArrayList properties;
            try {
                List stored = (List) ((FutureTask) future).get();
                properties = new ArrayList<>(stored.size());
                for (StoredUserProperty property : (List<StoredUserProperty>) stored) {
                    // internal properties are only returned when asked for
                    if (!includeInternal && MeasurementUtils.isInternalName(property.name)) {
                        continue;
                    }
                    properties.add(new UserPropertyRecord(property));
                }
            } catch (InterruptedException | ExecutionException e) {
                service.host.getLogger().errorLog.log("Failed to get user properties. appId", MeasurementLogger.wrapAppId(metadata.appId), e);
                // On failure the reply still succeeds, and writeTypedList(null) writes a -1 length
                // that the reader sees as a null list.
                properties = null;
            }
            // The no-exception marker must come before the payload, since the reader checks it
            // first.
            reply.writeNoException();
            reply.writeTypedList(properties);
            return true;
        }
        case 9: {
            byte[] bytes = ((MeasurementServiceImpl) this).logEventAndBundle(ParcelHelper.readTypedObject(data, EventRecord.CREATOR), data.readString());
            reply.writeNoException();
            reply.writeByteArray(bytes);
            return true;
        }
        case 10: {
            ((MeasurementServiceImpl) this).setCurrentScreen(data.readLong(), data.readString(), data.readString(), data.readString());
            break;
        }
        case 11: {
            String result = ((MeasurementServiceImpl) this).getAppInstanceId(ParcelHelper.readTypedObject(data, AppMetadata.CREATOR));
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }
        case 12: {
            ((MeasurementServiceImpl) this).setConditionalUserProperty(ParcelHelper.readTypedObject(data, ConditionalUserProperty.CREATOR), ParcelHelper.readTypedObject(data, AppMetadata.CREATOR));
            break;
        }
        case 13: {
            ((MeasurementServiceImpl) this).setConditionalUserPropertyRecord(ParcelHelper.readTypedObject(data, ConditionalUserProperty.CREATOR));
            break;
        }
        case 14: {
            String first = data.readString();
            String second = data.readString();
            ClassLoader classLoader = ParcelHelper.classLoader;
            // z starts false and only one case runs per call, so sharing it between codes 14 and
            // 15 is harmless.
            if(data.readInt() != 0) {
                z = true;
            }

            // The metadata is read last, after the flag int, matching the write order.
            list = ((MeasurementServiceImpl)this).queryUserProperties(first, second, z, ParcelHelper.readTypedObject(data, AppMetadata.CREATOR));
            reply.writeNoException();
            reply.writeTypedList(list);
            return true;
        }
        case 15: {
            String first = data.readString();
            String second = data.readString();
            String third = data.readString();
            ClassLoader classLoader = ParcelHelper.classLoader;
            if(data.readInt() != 0) {
                z = true;
            }

            list = ((MeasurementServiceImpl)this).queryUserPropertiesForOrigin(first, second, third, z);
            reply.writeNoException();
            reply.writeTypedList(list);
            return true;
        }
        case 16: {
            list = ((MeasurementServiceImpl) this).queryConditionalUserProperties(data.readString(), data.readString(), ParcelHelper.readTypedObject(data, AppMetadata.CREATOR));
            reply.writeNoException();
            reply.writeTypedList(list);
            return true;
        }
        case 17: {
            list = ((MeasurementServiceImpl) this).queryConditionalUserPropertiesForOrigin(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeTypedList(list);
            return true;
        }
        case 18: {
            AppMetadata metadata = ParcelHelper.readTypedObject(data, AppMetadata.CREATOR);
            MeasurementServiceImpl service = (MeasurementServiceImpl) this;
            // Unlike the other metadata codes, this checks the package by appId with false, and a
            // null metadata throws NullPointerException at the field read.
            service.checkPackage(metadata.appId, false);
            service.runOnWorker(new MetadataUpdateTask(service, metadata));
            break;
        }
        case 19: {
            ((MeasurementServiceImpl) this).setDefaultEventParameters(ParcelHelper.readTypedObject(data, Bundle.CREATOR), ParcelHelper.readTypedObject(data, AppMetadata.CREATOR));
            break;
        }
        case 20: {
            ((MeasurementServiceImpl) this).processAppMetadata(ParcelHelper.readTypedObject(data, AppMetadata.CREATOR));
            break;
        }
        default: {
            return false;
        }
        }

        // Shared tail for every case that breaks instead of returning.
        reply.writeNoException();
        return true;
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.telvomex.garage.touch.remote.json.UserSettings;

import java.util.List;
import java.util.Map;

/**
 * kind selects the branch only in accept and map. apply, valueFor and createExtractors behave the
 * same for every instance.
 */
public final class OperatorFunctions implements ValueConsumer, Mapper, ItemPredicate, EventStore.Transform, ContextValueProvider, ExtractorSource.Factory {
    /**
     * ONE_SECONDARY and ONE share kind 1, and ZERO_SECONDARY and ZERO share kind 0; they are
     * separate instances with identical behavior.
     */
    public static final OperatorFunctions ONE_SECONDARY = new OperatorFunctions(1);
    public static final OperatorFunctions SIX = new OperatorFunctions(6);
    public static final OperatorFunctions THREE = new OperatorFunctions(3);
    public static final OperatorFunctions TWO = new OperatorFunctions(2);
    public final int kind;
    public static final OperatorFunctions FIVE = new OperatorFunctions(5);
    public static final OperatorFunctions ZERO = new OperatorFunctions(0);
    public static final OperatorFunctions ONE = new OperatorFunctions(1);
    public static final OperatorFunctions ZERO_SECONDARY = new OperatorFunctions(0);

    @Override
    public final void accept(Object obj) {
        // kind 0 logs the settings-update success and ignores the value. Every other kind treats
        // obj as a Throwable and logs it as an error.
        switch (this.kind) {
            case 0:
                UserSettings settings = (UserSettings) obj;
                Logger2.log("Successfully updated settings");
                return;
            default:
                Logger2.error((Throwable) obj);
                return;
        }
    }

    @Override
    public final boolean apply(Object obj) {
        RawContact rawContact = (RawContact) obj;
        ContactPair defaultPair = ContactRepository.defaultPair;
        // Keeps every contact that is not archived; XOR with true negates the comparison.
        return (rawContact.status() == RawContact.StatusType.ARCHIVED) ^ true;
    }

    @Override
    public final Object map(Object obj) {
        // kinds 1 and 3 return the list unchanged. kind 2 maps each item through DeviceInfoSource
        // and blocks until all are collected. Any other kind always throws, with obj as the cause.
        switch (this.kind) {
            case 1:
                return (List) obj;
            case 2:
                ItemStream stream = ItemStream.fromList((List) obj);
                DeviceInfoSource source = DeviceInfoSource.INSTANCE;
                return new MappedStream<>(stream, source).collectList().await();
            case 3:
                return (List) obj;
            default:
                Throwable cause = (Throwable) obj;
                StoreFormat format = EventStore.FORMAT;
                throw new StoreAccessException("Timed out while trying to open db.", cause);
        }
    }

    public final ContainerExtractor[] createDelegates() {
        return new ContainerExtractor[]{new DefaultStreamExtractor()};
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorConstants.DEFAULT_FLAGS;
        return createDelegates();
    }

    public OperatorFunctions(int i) {
        this.kind = i;
    }

    @Override
    public final String valueFor(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns "" when there is no ApplicationInfo, otherwise the target SDK as decimal text,
        // e.g. "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}

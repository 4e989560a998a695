package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.common.base.Predicate;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

import java.util.List;

/**
 * kind selects the branch only in accept and map. apply and extract behave the same for every
 * instance. map implements no interface here: as an Rx Function its apply would clash with the
 * Predicate's. Left out: map's kind 2 (DeviceInfoSource exists nowhere) and an ExoPlayer
 * extractors factory lambda (which extractor it builds is not known).
 */
public final class OperatorFunctions implements Consumer<Object>, Predicate<Object>, LibraryVersionComponent.VersionExtractor {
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
                Timber.d("Successfully updated settings");
                return;
            default:
                Timber.e((Throwable) obj);
                return;
        }
    }

    @Override
    public final boolean apply(Object obj) {
        RawContact rawContact = (RawContact) obj;
        // Keeps every contact that is not archived; XOR with true negates the comparison.
        return (rawContact.status() == RawContact.StatusType.ARCHIVED) ^ true;
    }

    public final Object map(Object obj) {
        // kinds 1 and 3 return the list unchanged. Any other kind always throws, with obj as the
        // cause.
        switch (this.kind) {
            case 1:
                return (List) obj;
            case 3:
                return (List) obj;
            default:
                Throwable cause = (Throwable) obj;
                throw new SynchronizationException("Timed out while trying to open db.", cause);
        }
    }

    public OperatorFunctions(int i) {
        this.kind = i;
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns "" when there is no ApplicationInfo, otherwise the target SDK as decimal text,
        // e.g. "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}

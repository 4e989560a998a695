/*
 * Turns a Dexter report into a granted flag plus one DeniedPermission per denied response,
 * recording its name and whether it was permanently denied.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.PermissionDeniedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a request for several permissions.
 */
public final class PermissionResult {
    public final boolean granted;
    public final List<DeniedPermission> denied;

    public PermissionResult(boolean granted, List<DeniedPermission> denied) {
        this.granted = granted;
        this.denied = denied;
    }

    public static PermissionResult of(MultiplePermissionsReport report) {
        List<DeniedPermission> denied = new ArrayList<>();
        // Keeps the report's order of denied responses; with none denied the list is empty, not
        // null.
        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
            denied.add(new DeniedPermission(response.getPermissionName(), response.isPermanentlyDenied()));
        }
        // granted comes from the report itself rather than from the list being empty.
        return new PermissionResult(report.areAllPermissionsGranted(), denied);
    }

    public final boolean isGranted() {
        return granted;
    }
}

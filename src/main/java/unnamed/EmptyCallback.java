/*
 * PermissionsCallback that lets every request continue by calling proceed() on the token after
 * each batch and at the finish. The start report is ignored.
 */
package unnamed;

import java.util.List;

public class EmptyCallback extends ListenerBase implements PermissionsCallback {

    @Override
    public final void onBatchComplete(final List<PermissionName> list, final RequestToken token) {
        token.proceed();
    }

    @Override
    public final void onFinish(final RequestToken token) {
        token.proceed();
    }

    @Override
    public final void onStart2(final PermissionReport report) {
    }
}

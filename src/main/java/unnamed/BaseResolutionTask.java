/*
 * Delivers the outcome of a connection attempt on a remote service client as a ConnectionResult. A
 * non-zero errorCode moves the connection to state 1 and reports that code with any PendingIntent
 * from extras. A zero code reports code 8 only when the subclass says the result is not
 * resolvable; otherwise nothing is reported here.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

public abstract class BaseResolutionTask extends ClientCallback<Boolean>
{
    public final RemoteServiceClient connection;
    public final int errorCode;
    public final Bundle extras;

    @Override
    public final void deliverCallback() {
        if (this.errorCode != 0) {
            this.connection.changeState(1, null);
            PendingIntent pendingIntent;
            if (this.extras != null) {
                // extras may be null, in which case the result carries no PendingIntent.
                pendingIntent = (PendingIntent)this.extras.getParcelable("pendingIntent");
            }
            else {
                pendingIntent = null;
            }
            this.notifyResult(new ConnectionResult(this.errorCode, pendingIntent, null));
            return;
        }
        if (!this.isResolvable()) {
            // Even with a zero code, a result the subclass cannot resolve is reported as a
            // failure, with fixed code 8 and no intent.
            this.connection.changeState(1, null);
            this.notifyResult(new ConnectionResult(8, null, null));
        }
    }

    @Override
    public final void onCallbackRemoved() {
    }

    public BaseResolutionTask(final RemoteServiceClient connection, final int errorCode, final Bundle extras) {
        super(connection);
        this.connection = connection;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    public abstract void notifyResult(final ConnectionResult p0);

    public abstract boolean isResolvable();
}

/*
 * Carries out one step of resolving a failed connection held by a lifecycle callback. If the
 * callback is no longer resolving, nothing happens. Otherwise the first case that applies is used:
 * launch the result's own resolution intent, let the availability helper start an error
 * resolution, show a progress dialog while the service updates, or report the error with the
 * entry's key.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Objects;

public final class ResolveErrorRunnable implements Runnable {
  public final ResolutionLifecycle callback;
  public final ConnectionEntry pending;

  public ResolveErrorRunnable(ResolutionLifecycle callback, ConnectionEntry pending) {
    this.callback = callback;
    this.pending = pending;
  }

  @Override
  public final void run() {
    // Stops when the callback is no longer resolving, so an outdated attempt does nothing.
    if (!callback.resolving) {
      return;
    }
    ConnectionResult result = pending.result;
    if (result.hasResolution()) {
      LifecycleCallback lifecycleCallback = callback;
      LifecycleFragment fragment = lifecycleCallback.mLifecycleFragment;
      Activity activity = lifecycleCallback.getActivity();
      PendingIntent resolution = result.resolution;
      // hasResolution has already passed, so the intent is expected to be non-null; the check
      // turns a null into an immediate exception.
      Objects.requireNonNull(resolution, "null reference");
      // The resolution is launched through GoogleApiActivity for a result with request code 1 and
      // the entry's key, via the lifecycle fragment.
      fragment.startActivityForResult(GoogleApiActivity.createIntent(activity, resolution, pending.key, false), 1);
    } else if (callback.googleApiAvailability.getErrorResolutionIntent(callback.getActivity(), result.errorCode, null) != null){
      callback.googleApiAvailability.startErrorResolution(callback.getActivity(), callback.mLifecycleFragment, result.errorCode, callback);
    } else if ( result.errorCode == 18) {
      // The service is updating: show an indeterminate progress dialog meanwhile.
      GoogleApiAvailability googleApiAvailability = callback.googleApiAvailability;
      Activity activity = callback.getActivity();
      ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
      progressBar.setIndeterminate(true);
      progressBar.setVisibility(View.VISIBLE);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setView(progressBar);
      builder.setMessage(ErrorMessages.getErrorMessage(activity, 18));
      builder.setPositiveButton("", null);
      final AlertDialog dialog = builder.create();
      googleApiAvailability.showDialog(activity, dialog, "GooglePlayServicesUpdatingDialog", callback);
      // A listener holding the dialog is registered on the application context rather than on the
      // activity.
      callback.googleApiAvailability.registerCallback(callback.getActivity().getApplicationContext(), new ErrorDialogListener(this, dialog));
    } else {
      // No resolution path exists, so the error and the entry's key go back to the callback.
      callback.reportError(result, pending.key);
    }
  }

}

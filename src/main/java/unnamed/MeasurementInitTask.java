/*
 * Loads the measurement service from a dynamite module and initializes it with the context, the
 * extras and the listener. It stores the loaded service on the shared AppMeasurementImpl and stops
 * with a warning if none loaded. It then derives the API version and the codeless flag from the
 * available and local module versions. Any exception is passed to logException instead of escaping
 * execute.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

public final class MeasurementInitTask extends AppMeasurementImpl.Task {

  public final Bundle extras;

  public final Context context;

  public final AppMeasurementImpl appMeasurement;

  @Override
  public void execute() {
    try {
      AppMeasurementImpl.ensureLoaded(context);
      boolean useDynamite = AppMeasurementImpl.useDynamite;
      IAppMeasurementService loadedService;
      try {
        loadedService = AppMeasurementServiceStub.asInterface(DynamiteModule.c(context,
            useDynamite ? DynamiteModule.e : DynamiteModule.c,
            "com.google.android.gms.measurement.dynamite")
            .b("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
      } catch (DynamiteModule.a e) {
        appMeasurement.logException(e, true, false);
        loadedService = null;
      }
      appMeasurement.service = loadedService;
      if (appMeasurement.service == null) {
        Log.w("FA", "Failed to connect to measurement client.");
        return;
      }

      int availableDynamiteVersion =
          DynamiteModule.a(context, "com.google.android.gms.measurement.dynamite");
      int localModuleVersion =
          DynamiteModule.d(context, "com.google.android.gms.measurement.dynamite", false);

      int apiVersion;
      boolean codelessModePlus;
      // For example, when useDynamite is true, available 5 and local 3 give version 5 with the
      // flag true, and 0 and 3 give 3 with false. Otherwise any available version above zero wins:
      // 5 and 3 give 5 with true, and 0 and 3 give 3 with false.
      if (useDynamite) {
        apiVersion = Math.max(availableDynamiteVersion, localModuleVersion);
        codelessModePlus = localModuleVersion < availableDynamiteVersion;
      } else {
        codelessModePlus = availableDynamiteVersion > 0;
        apiVersion = availableDynamiteVersion > 0 ? availableDynamiteVersion : localModuleVersion;
      }

      IAppMeasurementService service = appMeasurement.service;

      InitializationParams params = new InitializationParams(33025L, apiVersion,
              codelessModePlus, null, null, null, extras);
      service.initialize(new ObjectWrapper<>(context), params, listener);
    } catch (Exception e) {
      appMeasurement.logException(e, true, false);
    }
  }

  public MeasurementInitTask(AppMeasurementImpl appMeasurement, Context context, Bundle bundle) {
    appMeasurement.super(true);
    this.appMeasurement = appMeasurement;
    this.context = context;
    this.extras = bundle;
  }
}

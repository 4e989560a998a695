/*
 * Builds a MethodInvocation record when a task completes and posts it to the API manager's handler
 * as message 18. onComplete returns early when telemetry is off in the manager, invocation
 * telemetry is off in the root config, no connection exists for the API key, or the client is not
 * a BaseGmsClient. The batch values come from the root config or from fixed defaults. A
 * per-connection config from getTelemetryConfig can drop the record or replace the timing flag and
 * the invocation limit.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

/**
 * Reports method invocation telemetry once a task has completed.
 */
public final class TelemetryReporter<T> implements Transformer<T> {

  public final GoogleApiManager apiManager;
  public final int methodId;
  public final ApiKey<?> apiKey;
  public final long intervalMillis;
  public final long startElapsedMillis;

  public TelemetryReporter(GoogleApiManager apiManager, int methodId,
      ApiKey apiKey, long intervalMillis, long startElapsedMillis) {
    this.apiManager = apiManager;
    this.methodId = methodId;
    this.apiKey = apiKey;
    this.intervalMillis = intervalMillis;
    this.startElapsedMillis = startElapsedMillis;
  }

  /**
   * Returns a config only when invocation telemetry is enabled, the method passes the key lists
   * and the count is below the limit. A non-null allowed list overrides the excluded list. With
   * allowed keys {3, 7}, method 5 gets null. With no allowed list and excluded keys {5}, method 5
   * gets null. When neither list is set, every method passes.
   */
  public static ConnectionTelemetryConfiguration getTelemetryConfig(ApiConnection<?> connectionStatus,
      BaseGmsClient<?> module, int methodId) {
    ConnectionTelemetryConfiguration telemetryConfig = null;
    boolean hasTelemetryConfig = false;

    if (module.connectionInfo != null) {
      ConnectionInfo apiExceptionExtras = module.connectionInfo;
      if (apiExceptionExtras != null) {
        telemetryConfig = apiExceptionExtras.telemetryConfiguration;
      }

      if (telemetryConfig != null && telemetryConfig.invocationTelemetryEnabled) {
        int[] methodIds = telemetryConfig.allowedMethodKeys;
        if (methodIds != null) {
          for (int id : methodIds) {
            if (id == methodId) {
              hasTelemetryConfig = true;
              break;
            }
          }
          if (!hasTelemetryConfig) {
            return null;
          }
        } else {
          int[] excludedMethods = telemetryConfig.excludedMethodKeys;
          if (excludedMethods != null) {
            for (int exclusionId : excludedMethods) {
              if (exclusionId == methodId) {
                hasTelemetryConfig = true;
                break;
              }
            }
            if (hasTelemetryConfig) {
              return null;
            }
          }
        }
        // With maxInvocationsLogged 10, a connection that has already logged 10 invocations gets
        // null.
        if (connectionStatus.loggedInvocationCount < telemetryConfig.maxInvocationsLogged) {
          return telemetryConfig;
        }
      }
    }
    return null;
  }

  @Override
  public void onComplete(Task<T> task) {
    if (!apiManager.isTelemetryEnabled()) {
      return;
    }
    RootTelemetryConfiguration station = RootTelemetryConfigManager.getInstance()
        .config;
    if (station != null && !station.invocationTelemetryEnabled) {
      return;
    }

    ApiConnection<?> connectionStatus =
        (ApiConnection<?>) apiManager.connections.get(apiKey);
    if (connectionStatus == null) {
      return;
    }
    Api.Client baseGmsClient = connectionStatus.client;
    if (!(baseGmsClient instanceof BaseGmsClient)) {
      return;
    }

    BaseGmsClient<?> module = (BaseGmsClient<?>) baseGmsClient;

    // Timing data needs a positive intervalMillis.
    boolean sendTimingData = intervalMillis > 0L;
    int serviceId = module.serviceId;

    int ttl;
    int resendCount;
    int maxResendCount;
    if (station != null) {
      sendTimingData &= station.timingTelemetryEnabled;
      resendCount = station.batchPeriodMillis;
      maxResendCount = station.maxInvocationsInBatch;
      ttl = station.version;
      // Check if TelemetryConfig allows requests for this call.
      if (module.connectionInfo != null
          && !module.isConnecting()) {
        ConnectionTelemetryConfiguration telemetryConfig =
            getTelemetryConfig(connectionStatus, module, methodId);
        if (telemetryConfig == null) {
          return;
        }
        // This replaces the root timing flag instead of combining with it, but still requires a
        // positive intervalMillis.
        sendTimingData = telemetryConfig.timingTelemetryEnabled && intervalMillis > 0L;
        maxResendCount = telemetryConfig.maxInvocationsLogged;
      }
    } else {
      // Defaults when there is no root config: ttl 0, maxResendCount 100, resendCount 5000.
      ttl = 0;
      maxResendCount = 100;
      resendCount = 5000;
    }

    int errorStatusCode;
    int transportStatusCode;
    if (task.isSuccessful()) {
      errorStatusCode = 0;
      transportStatusCode = 0;
    } else {
      // A cancelled task gives 100 and -1. A StatusException gives codes from its status, with -1
      // when it has no ConnectionResult. Any other exception gives 101 and -1.
      if (task.isCanceled()) {
        errorStatusCode = 100;
        transportStatusCode = -1;
      } else {
        Exception exception = task.getException();
        if (exception instanceof StatusException) {
          Status status = ((StatusException) exception).status;
          errorStatusCode = status.n;
          ConnectionResult connectionResult = status.q;
          if (connectionResult == null) {
            transportStatusCode = -1;
          } else {
            transportStatusCode = connectionResult.errorCode;
          }
        } else {
          errorStatusCode = 101;
          transportStatusCode = -1;
        }
      }
    }
    long requestStartTimeMillis;
    long currentTimeMillis;
    int deltaMillis;
    if (sendTimingData) {
      requestStartTimeMillis = intervalMillis;
      currentTimeMillis = System.currentTimeMillis();
      // The duration uses the monotonic clock: a start of 10000 and a current elapsedRealtime of
      // 10250 give 250 ms. Without timing, the times are 0 and the duration is -1.
      deltaMillis = (int) (SystemClock.elapsedRealtime() - startElapsedMillis);
    } else {
      currentTimeMillis = 0L;
      requestStartTimeMillis = 0L;
      deltaMillis = -1;
    }

    MethodInvocation methodInvocation =
        new MethodInvocation(methodId, errorStatusCode, transportStatusCode,
            requestStartTimeMillis, currentTimeMillis, null, null, serviceId, deltaMillis);
    Handler mHandler = apiManager.handler;
    // The record goes out as message 18, together with ttl, resendCount and maxResendCount.
    mHandler.sendMessage(
        mHandler.obtainMessage(18, new InvocationMessage(methodInvocation, ttl, resendCount, maxResendCount)));
  }

}

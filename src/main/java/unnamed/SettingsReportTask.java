/*
 * Acts as a continuation of the settings task. A null result ends it with an empty result.
 * Otherwise each report file is tagged and submitted to the background worker together with a
 * transport built from those settings. The returned task combines the already pending reports with
 * the session reporter's sends.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;

// Runs with the app settings at crash time: queues every stored report for sending
// and waits for the pending sends.
public final class SettingsReportTask implements TaskContinuation {

    public final CrashReportingCore controller;
    public final Executor executor;

    public SettingsReportTask(CrashReportingCore crashlyticsController, Executor executor) {
        this.controller = crashlyticsController;
        this.executor = executor;
    }

    @Override
    public final PendingTask then(Object o) throws Exception {
        AppSettings settingOptions = (AppSettings) o;
        if (settingOptions == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskResults.forResult(null);
        }
        ReportController reportingController = controller.reportController;
        Context context = reportingController.context;
        // One transport, built from this settings value, is shared by every file submitted in this
        // call.
        ReportTransport transport = ((ReportTransportFactory) reportingController.transportFactory).create(settingOptions);
        for (File report : reportingController.listReportFiles()) {
            // Each file is tagged with the settings identifier before its send task is queued.
            ReportController.tagReportFile(settingOptions.identifier, report);
            reportingController.backgroundWorker.submit(new ReportController.SendReportTask(context,
                    new ReportFile(report, ReportController.FILE_METADATA), transport));
        }
        // whenAll completes only after both of these tasks finish.
        return TaskResults.whenAll(Arrays.asList(ReportController.pendingReports(controller.reportController),
                controller.reportController.sessionReporter.sendReports(executor, ReportSettings.of(settingOptions))));
    }
}

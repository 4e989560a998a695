/*
 * Builds WorkManager workers by asking each registered factory in list order and returning the
 * first non-null worker, or null when none produces one.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DelegatingWorkerFactory extends WorkerFactoryBase {
    public static final String TAG = WorkLogger.tag("DelegatingWkrFctry");
    /**
     * Copy-on-write, so a running createWorker walks a snapshot while factories can be added from
     * another thread meanwhile.
     */
    public final CopyOnWriteArrayList<WorkerFactoryBase> factories = new CopyOnWriteArrayList<>();

    @Override
    public final ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Iterator<WorkerFactoryBase> it = this.factories.iterator();
        while (it.hasNext()) {
            WorkerFactoryBase delegate = it.next();
            try {
                ListenableWorker worker = delegate.createWorker(appContext, workerClassName, workerParameters);
                if (worker != null) {
                    return worker;
                }
            } catch (Throwable th) {
                // A throwing delegate is logged and its exception rethrown, so later factories are
                // not tried.
                WorkLogger.get().error(TAG, String.format("Unable to instantiate a ListenableWorker (%s)", new Object[]{workerClassName}), th);
                throw th;
            }
        }
        return null;
    }
}

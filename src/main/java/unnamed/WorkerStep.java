package unnamed;

import com.telvomex.garage.touch.sync.workers.LoginSyncWorker;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

/**
 * A later step of a sync worker, told apart by kind. Kind 2 (LoginSyncWorker, after the downloaded
 * conversations are stored): the messages of every conversation are fetched.
 */
public final class WorkerStep implements CompletableSource {
    public final Object worker;
    public final int kind;

    public WorkerStep(Object worker, int kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public final void subscribe(CompletableObserver observer) {
        switch (kind) {
            case 2:
            default: {
                LoginSyncWorker loginSync = (LoginSyncWorker) worker;
                loginSync.videoRepository.refresh().subscribe(observer);
                return;
            }
        }
    }
}

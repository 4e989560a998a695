package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's executors: diskIo runs database writes one at a time, in order; io runs network and
 * file work; background (also called worker) runs other work off the main thread; mainThread posts
 * to the UI thread.
 */
public final class AppExecutors {
    public final Executor diskIo;
    public final Executor io;
    public final Executor background;
    public final Executor worker;
    public final Executor mainThread;

    public AppExecutors() {
        this.diskIo = Executors.newSingleThreadExecutor();
        this.io = Executors.newFixedThreadPool(3);
        ExecutorService pool = Executors.newCachedThreadPool();
        this.background = pool;
        this.worker = pool;
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainThread = handler::post;
    }
}

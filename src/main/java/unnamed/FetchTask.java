/*
 * Acts as a Callable that attaches two continuations to the task from request.l.c() and can also
 * queue one notification job on the dispatcher's executor. The continuations run on the given
 * executor in order: ka2 first, then ja2. ja2 receives the request, the subtype name read from the
 * request's graph, and the same handler. call does its work through these callbacks and returns
 * null.
 */
package unnamed;

import java.io.FilenameFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class FetchTask implements Callable {
    public final ma2 request;
    public final ExecutorService executor;
    public final jb0 dispatcher;
    public final q43 resultHandler;
    public final boolean notifyEnabled;

    public FetchTask(ma2 request, ExecutorService executor, q43 resultHandler, boolean notifyEnabled, jb0 dispatcher) {
        this.request = request;
        this.executor = executor;
        this.resultHandler = resultHandler;
        this.notifyEnabled = notifyEnabled;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object call() throws Exception {
        ma2 request = this.request;
        ExecutorService executor = this.executor;
        q43 resultHandler = this.resultHandler;
        ux0 graph = request.b;
        graph.a();
        String subtypeName = graph.c.b;
        // The second continuation is chained on the result of the first, so it runs only after ka2
        // has been applied.
        request.l.c().p(executor, new ka2(resultHandler)).p(executor, new ja2(request, subtypeName, resultHandler, executor));
        // The notification job is queued only when notifyEnabled is set, and it runs apart from
        // the chained continuations.
        if (notifyEnabled) {
            jb0 dispatcher = this.dispatcher;
            FilenameFilter filter = xq3.a;
            dispatcher.k.execute(new zq3(new hb0(dispatcher, resultHandler), new qg3()));
        }
        return null;
    }
}

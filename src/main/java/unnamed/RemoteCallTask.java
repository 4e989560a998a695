/*
 * Carries one remote call. run passes the connection's client and the completion source to the
 * call's consumer, and each failure path ends in setException on that same source. trackCompletion
 * records the source in the tracker's pending map with the success flag and adds a ListenerRemoval
 * to the task's completion listeners. The auto-resolve flag and the required features are read
 * directly from the call.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

/**
 * Runs a {@link TaskApiCall} on the client of an {@link ApiConnection} and completes the
 * call's {@link TaskCompletionSource}, also when the call fails.
 */
public final class RemoteCallTask<ResultT> extends ApiCallTask {

    public final ExceptionMapper listener;
    public final TaskCompletionSource<ResultT> completionSource;
    public final TaskApiCall<Api.AnyClient, ResultT> remoteCall;

    public RemoteCallTask(int methodKey,
                          TaskApiCall<Api.AnyClient, ResultT> remoteCall,
                          TaskCompletionSource<ResultT> completionSource,
                          ExceptionMapper listener) {
        super(methodKey);
        this.completionSource = completionSource;
        this.remoteCall = remoteCall;
        this.listener = listener;

        // A methodKey of 2 combined with auto-resolve is rejected here, so no such task is ever
        // built.
        if (methodKey == 2 && remoteCall.autoResolveMissingFeatures) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing"
                            + " features.");
        }
    }

   /*
   * {@inheritDoc}
   *
   * <p>This method fails the underlying {@link TaskCompletionSource}.
   */
    @Override
    public final void failWithStatus(Status status) {
        TaskCompletionSource<ResultT> source = completionSource;
        Objects.requireNonNull(listener);

        // When status.U0() is true the task fails with ResolvableStatusException; otherwise it
        // fails with StatusException.
        if (status.U0()) {
            source.setException(new ResolvableStatusException(status));
        } else {
            source.setException(new StatusException(status));
        }
    }

 /*
   * {@inheritDoc}
   *
   * <p>This method runs the underlying call on the connection's client.
   */
    @Override
    public final void run(ApiConnection<?> connectionStatus) throws DeadObjectException {
        // The cast requires remoteCall to be a BuiltTaskApiCall.
        try {
            ((BuiltTaskApiCall) remoteCall).builder.call.accept(connectionStatus.client, completionSource);
        } catch (DeadObjectException deadObjectException) {
            // DeadObjectException is a subclass of RemoteException, so it must be caught first;
            // rethrowing it leaves a dead connection for the caller to handle.
            throw deadObjectException;
        } catch (RemoteException e) {
            // Other remote failures become a Status and fail the task through failWithStatus.
            failWithStatus(RemoteStatuses.fromRemoteException(e));
        } catch (RuntimeException e) {
            completionSource.setException(e);
        }
    }

    @Override
    public final void trackCompletion(
            PendingCallTracker taskCompletionSource, boolean success) {
        taskCompletionSource.pendingCalls
                .put(completionSource, success);
        Task<ResultT> task =
                completionSource.task;
        task.addOnCompleteListener(
                new ListenerRemoval(taskCompletionSource, completionSource));
    }

    @Override
    public final void failWithException(Exception e1) {
        completionSource.setException(e1);
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ApiConnection<?> connectionStatus) {
        return remoteCall.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnection<?> connectionStatus) {
        return remoteCall.features;
    }
}

/*
 * Turns the arguments of one call into its result. invoke builds an HttpApiCall from the request
 * spec, the arguments, the raw call factory and the response converter, then passes it to the
 * subclass's adapt. DirectCallAdapter returns what its RetrofitCall adapter makes of the call. The
 * two suspend adapters treat the last argument as a coroutine continuation, enqueue the adapted
 * call and return the resumer's result. They differ only in their callback classes.
 */
package unnamed;

public abstract class RemoteCallMethod<ResponseT, ReturnT> extends BaseCallAdapter<ReturnT> {
    public final RequestSpec requestSpec;
    public final RawCall.Factory callFactory;
    public final BodyConverter<ResponseContent, ResponseT> responseConverter;

    public static final class DirectCallAdapter<ResponseT, ReturnT> extends RemoteCallMethod<ResponseT, ReturnT> {
        public final RetrofitCall<ResponseT, ReturnT> adapter;

        public DirectCallAdapter(RequestSpec requestSpec, RawCall.Factory callFactory, BodyConverter<ResponseContent, ResponseT> responseConverter, RetrofitCall<ResponseT, ReturnT> adapter) {
            super(requestSpec, callFactory, responseConverter);
            this.adapter = adapter;
        }

        @Override // unnamed.RemoteCallMethod
        public final ReturnT adapt(ApiCall<ResponseT> call, Object[] args) {
            return this.adapter.adapt(call);
        }
    }

    public abstract ReturnT adapt(ApiCall<ResponseT> call, Object[] args);

    public RemoteCallMethod(RequestSpec requestSpec, RawCall.Factory callFactory, BodyConverter<ResponseContent, ResponseT> responseConverter) {
        this.requestSpec = requestSpec;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    @Override // unnamed.BaseCallAdapter
    public final ReturnT invoke(Object[] args) {
        // A new HttpApiCall is made on every invocation, so separate invocations share only these
        // three fields.
        return adapt(new HttpApiCall<>(this.requestSpec, args, this.callFactory, this.responseConverter), args);
    }

    public static final class SuspendBodyAdapter<ResponseT> extends RemoteCallMethod<ResponseT, Object> {
        public final RetrofitCall<ResponseT, ApiCall<ResponseT>> adapter;

        public SuspendBodyAdapter(RequestSpec requestSpec, RawCall.Factory callFactory, BodyConverter<ResponseContent, ResponseT> responseConverter, RetrofitCall<ResponseT, ApiCall<ResponseT>> adapter) {
            super(requestSpec, callFactory, responseConverter);
            this.adapter = adapter;
        }

        @Override // unnamed.RemoteCallMethod
        public final Object adapt(ApiCall<ResponseT> call, Object[] args) {
            ApiCall origin = this.adapter.adapt(call);
            // The arguments must be non-empty and end with a CoroutineContinuation. This step is
            // outside the try, so a bad argument array throws from adapt directly.
            CoroutineContinuation continuation = (CoroutineContinuation) args[args.length - 1];
            try {
                CoroutineContinuation intercepted = CoroutineSupport.intercepted(continuation);
                CancellableResumer cancellable = new CancellableResumer<>(intercepted, 1);
                // The cancellation handler is registered before the call is enqueued, so it is in
                // place for the whole time the request runs.
                cancellable.invokeOnCancellation(new ContinuationCallback(origin));
                origin.enqueue(new CallbackHandler(cancellable));
                return cancellable.getResult();
            } catch (Exception e) {
                // An exception in the setup steps goes to returnException together with the
                // continuation, instead of leaving adapt.
                return CoroutineUtils.returnException(e, continuation);
            }
        }
    }

    public static final class SuspendUnitAdapter<ResponseT> extends RemoteCallMethod<ResponseT, Object> {
        public final RetrofitCall<ResponseT, ApiCall<ResponseT>> adapter;

        public SuspendUnitAdapter(RequestSpec requestSpec, RawCall.Factory callFactory, BodyConverter<ResponseContent, ResponseT> responseConverter, RetrofitCall<ResponseT, ApiCall<ResponseT>> adapter) {
            super(requestSpec, callFactory, responseConverter);
            this.adapter = adapter;
        }

        @Override // unnamed.RemoteCallMethod
        public final Object adapt(ApiCall<ResponseT> call, Object[] args) {
            ApiCall origin = this.adapter.adapt(call);
            // The argument rule is the same as in SuspendBodyAdapter: the last element must be the
            // continuation.
            CoroutineContinuation continuation = (CoroutineContinuation) args[args.length - 1];
            try {
                CoroutineContinuation intercepted = CoroutineSupport.intercepted(continuation);
                CancellableResumer cancellable = new CancellableResumer<>(intercepted, 1);
                // Only the callback classes here differ from SuspendBodyAdapter, and the order of
                // registering and then enqueueing is the same.
                cancellable.invokeOnCancellation(new UnitContinuationCallback(origin));
                origin.enqueue(new UnitCallbackHandler(cancellable));
                return cancellable.getResult();
            } catch (Exception e) {
                return CoroutineUtils.returnException(e, continuation);
            }
        }
    }
}

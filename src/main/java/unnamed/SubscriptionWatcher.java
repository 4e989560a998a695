package unnamed;

import com.telvomex.garage.touch.remote.json.SubscriptionDetailsJson;

import java.util.Objects;

/**
 * Consumer with two roles picked by kind: kind 0 starts the billing streams when a value arrives,
 * and any other kind handles a SubscriptionDetailsJson.
 */
public final class SubscriptionWatcher implements Consumer {
    public final int kind;
    public final BillingPurchasePresenter owner;

    @Override
    public final void accept(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                BillingPurchasePresenter presenter = this.owner;
                Integer num = (Integer) obj;
                CompositeDisposable disposables = presenter.subscription;
                BillingFlow flow = presenter.billingFlow;
                Objects.requireNonNull(flow);
                EmitterSource source = new CallbackAdapter(flow, 0);
                ValueConsumer nextConsumer = new ValueConsumer(presenter, 4);
                SharedConsumer consumer = SharedConsumer.INSTANCE;
                CallbackObserver observer = new CallbackObserver<>(nextConsumer, consumer);
                Objects.requireNonNull(observer, "observer is null");
                try {
                    CreateObservable.Emitter emitter = new CreateObservable.Emitter<>(observer);
                    // onSubscribe runs before the source starts, so the observer already holds the
                    // emitter as its disposable when the first callback arrives.
                    observer.onSubscribe(emitter);
                    try {
                        source.subscribe(emitter);
                    } catch (Throwable th) {
                        // Non-fatal errors thrown by the source go to the emitter's onError
                        // instead of escaping accept.
                        Exceptions.throwIfFatal(th);
                        emitter.onError(th);
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    RxJavaPlugins.onError(th);
                    NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
                // Both subscriptions go into presenter.subscription, so disposing it stops the
                // billing callbacks and the update stream together.
                disposables.add(observer);
                disposables = presenter.subscription;
                SubscribeOnObservable updates = presenter.billingFlow.updates.subscribeOn(Schedulers.IO);
                PresenterFunction mapper = new PresenterFunction(presenter, 7);
                NoOpAction onComplete = NoOpAction.INSTANCE;
                PresenterConsumer onError = new PresenterConsumer(presenter, 0);
                SubscribeCallback callback = new SubscribeCallback(onError, onComplete);
                Objects.requireNonNull(callback, "observer is null");
                try {
                    // Each update is mapped to a completable; errors go to the presenter consumer
                    // and completion is a no-op.
                    updates.subscribe(new FlatMapCompletable.MainObserver<>(callback, mapper, false));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    RxJavaPlugins.onError(th);
                    NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
                disposables.add(callback);
                return;
            default:
                BillingPurchasePresenter presenter2 = this.owner;
                SubscriptionDetailsJson subscriptionDetailsJson = (SubscriptionDetailsJson) obj;
                Objects.requireNonNull(presenter2);
                // Details are posted to the handler only when creationDate, expiryDate and
                // platform are all present; otherwise they are dropped without notice.
                if (!(subscriptionDetailsJson.creationDate == null || subscriptionDetailsJson.expiryDate == null || subscriptionDetailsJson.platform == null)) {
                    presenter2.handler.post(new DeferredAction(presenter2, subscriptionDetailsJson, 3));
                    return;
                } else {
                    return;
                }
        }
    }

    public SubscriptionWatcher(BillingPurchasePresenter presenter, int i2) {
        this.kind = i2;
        this.owner = presenter;
    }
}

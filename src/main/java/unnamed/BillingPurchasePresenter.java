package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.remote.MonetizationClient;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Premium purchase presenter. It loads SKU details on start and launches the billing flow on
 * purchase.
 */
public final class BillingPurchasePresenter implements PremiumPresenter {
    public TouchEventBus eventBus;
    public Handler handler = new Handler(Looper.getMainLooper());
    public BillingHelper billingFlow;
    public MonetizationClient monetizationClient;
    public SkuDetails skuDetails;
    public DisposableBag subscription;
    public PremiumView view;

    public BillingPurchasePresenter(PremiumView view, TouchEventBus touchEventBus, MonetizationClient monetizationClient) {
        this.view = view;
        this.eventBus = touchEventBus;
        this.monetizationClient = monetizationClient;
        // The view must be an Activity; later code also casts it to PremiumFeatureActivity, so any
        // other view type throws ClassCastException.
        this.billingFlow = new BillingHelper((Activity) view);
    }

    @Override
    public void start() {
        // A new bag is made on each start because stop disposes the previous one.
        DisposableBag compositeDisposable = this.subscription = new DisposableBag();
        EventFlow events = this.eventBus.events;
        EventTypeFilter filter = EventTypeFilter.INSTANCE;
        Objects.requireNonNull(events);
        // Bus events that pass EventTypeFilter are handled on the background scheduler.
        StreamSource eventStream = new FilteredStream<>(events, filter).runOn(SchedulerSet.background);
        PresenterConsumer eventConsumer = new PresenterConsumer(this, 2);
        ErrorConsumer errorConsumer = ErrorConsumer.INSTANCE;
        ConsumerObserver eventObserver = new ConsumerObserver<>(eventConsumer, errorConsumer);
        eventStream.subscribe(eventObserver);
        compositeDisposable.add(eventObserver);
        ((PremiumFeatureActivity) this.view).binding.layout.loadingIndicator.setVisibility(0);
        // The loading indicator was just made visible (0 is View.VISIBLE) before the SKU query
        // starts.
        DisposableBag compositeDisposable2 = this.subscription;
        BillingHelper helper = this.billingFlow;
        Objects.requireNonNull(helper);
        // The SKU query runs through BillingTask, is flat-mapped by PresenterFunction and is
        // delivered to SkuConsumer. It is added to the bag so stop cancels it.
        BillingTask skuTask = new BillingTask(helper, 0);
        CallableStream skuStream = new CallableStream<>(skuTask);
        PresenterFunction mapper = new PresenterFunction(this, 7);
        StreamSource detailsStream = new FlatMappedStream<>(skuStream, mapper);
        SkuConsumer skuConsumer = new SkuConsumer(this, 0);
        SkuErrorConsumer skuErrorConsumer = SkuErrorConsumer.INSTANCE;
        ConsumerObserver skuObserver = new ConsumerObserver<>(skuConsumer, skuErrorConsumer);
        detailsStream.subscribe(skuObserver);
        compositeDisposable2.add(skuObserver);
    }

    @Override
    public void onPurchaseCompleted() {
        // The subscription is not kept in the bag, so stop does not cancel this emit.
        this.eventBus.emit(PremiumEvent.PURCHASE_COMPLETED).subscribe();
    }

    @Override
    public void stop() {
        // start must run first, because subscription is null until then and this would throw
        // NullPointerException.
        this.subscription.clear();
        this.subscription.dispose();
    }

    @Override
    public void purchase() {
        try {
            SkuDetails details = this.skuDetails;
            // With no SKU details loaded, purchase is marked unavailable and no flow is launched.
            if (details == null) {
                ((PremiumFeatureActivity) this.view).setPurchaseAvailable(false);
                return;
            }
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(details);
            // Rules checked on the list: it is not empty, it has no null entry, all entries share
            // one b() type, and all entries share one c() value. Any violation throws
            // IllegalArgumentException.
            if (!arrayList.isEmpty()) {
                for (Object next : arrayList) {
                    if (next == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (arrayList.size() > 1) {
                    SkuDetails skuDetails2 = arrayList.get(0);
                    String type = skuDetails2.b();
                    int size = arrayList.size();
                    int i = 0;
                    while (i < size) {
                        if (!type.equals(arrayList.get(i).b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                        i++;
                    }
                    String accountId = skuDetails2.c();
                    if (TextUtils.isEmpty(accountId)) {
                        int size2 = arrayList.size();
                        int i2 = 0;
                        while (i2 < size2) {
                            SkuDetails obj = arrayList.get(i2);
                            i2++;
                            if (!TextUtils.isEmpty(obj.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        int size3 = arrayList.size();
                        int i3 = 0;
                        while (i3 < size3) {
                            SkuDetails obj2 = arrayList.get(i3);
                            i3++;
                            if (!accountId.equals(obj2.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }
                // Only skuDetails is set; no old SKU, purchase token or account is passed, and
                // proration mode is 0.
                FlowParams flowParams = new FlowParams();
                flowParams.accountId = null;
                flowParams.purchaseToken = null;
                flowParams.profileId = null;
                flowParams.oldSku = null;
                flowParams.prorationMode = 0;
                flowParams.skuDetails = arrayList;
                flowParams.vrPurchaseFlow = false;
                DisposableBag compositeDisposable = this.subscription;
                BillingHelper helper = this.billingFlow;
                Objects.requireNonNull(helper);
                LaunchFlowTask launchTask = new LaunchFlowTask(helper, flowParams);
                CallableCompletion launch = new CallableCompletion(launchTask);
                PresenterAction action = new PresenterAction(this, 2);
                Callbacks.EmptyConsumer emptyConsumer = Callbacks.EMPTY_CONSUMER;
                Callbacks.EmptyAction emptyAction = Callbacks.EMPTY_ACTION;
                // The launch runs on the background scheduler. Its result is observed on the main
                // thread, where PresenterCallback handles it.
                ScheduledCompletion completion = new PeekCompletion(launch, action, emptyConsumer, emptyAction).executeOn(SchedulerSet.background);
                TaskScheduler mainThread = MainThread.scheduler();
                NoOpAction noOpAction = NoOpAction.INSTANCE;
                PresenterCallback callback = new PresenterCallback(this, 3);
                CallbackObserver callbackObserver = new CallbackObserver(callback, noOpAction);
                Objects.requireNonNull(callbackObserver, "observer is null");
                // A NullPointerException passes through unchanged. Any other failure goes through
                // throwIfFatal and ErrorHooks, then leaves wrapped in a NullPointerException with
                // the original as its cause.
                try {
                    completion.attach(new ObserveOnCompletion.InnerObserver(callbackObserver, mainThread));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    FatalErrors.throwIfFatal(th);
                    ErrorHooks.onError(th);
                    NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
                // The observer is added after attaching, so stop disposes it.
                compositeDisposable.add(callbackObserver);
            } else {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
        } catch (Throwable th2) {
            // Any throwable, checked or not, leaves this method unchanged and unwrapped.
            throw rethrowUnchecked(th2);
        }
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is erased, so no ClassCastException occurs. The RuntimeException return
        // type lets callers write throw; this method never returns normally.
        throw (T) thrown;
    }
}

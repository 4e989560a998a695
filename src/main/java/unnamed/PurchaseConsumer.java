/*
 * RxJava error consumer that prints the throwable's stack trace and emits
 * PremiumEvent.PURCHASE_FAILED on the owner's event bus, subscribing to the returned emission.
 * Mode 0 prints first and then emits; every other mode emits first and then prints. An argument
 * that is not a Throwable fails the cast.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

public final class PurchaseConsumer implements Consumer {
  public final int mode;
  public final BillingPurchasePresenter owner;

  @Override
  public final void accept(Object error) {
    PremiumEvent noPurchaseError = PremiumEvent.PURCHASE_FAILED;
    switch (this.mode) {
      case 0: {
        BillingPurchasePresenter presenter = this.owner;
        Throwable throwable = (Throwable) error;
        throwable.printStackTrace();
        AnalyticsTracker simpleEventBus = presenter.eventBus;
        simpleEventBus.emit(noPurchaseError).subscribe();
        break;
      }
      default: {
        BillingPurchasePresenter presenter2 = this.owner;
        Throwable throwable2 = (Throwable) error;
        AnalyticsTracker simpleEventBus2 = presenter2.eventBus;
        simpleEventBus2.emit(noPurchaseError).subscribe();
        throwable2.printStackTrace();
        break;
      }
    }
  }


  public PurchaseConsumer(BillingPurchasePresenter owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }
}

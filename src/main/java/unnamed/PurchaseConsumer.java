package unnamed;

public final class PurchaseConsumer implements Consumer {
  public final int mode;
  public final BillingPurchasePresenter owner;

  @Override
  public final void accept(Object error) {
    // Both modes emit PURCHASE_FAILED for any error. They differ only in whether the stack trace
    // prints before or after the emit.
    PurchaseEvent noPurchaseError = PurchaseEvent.PURCHASE_FAILED;
    switch (this.mode) {
      case 0: {
        BillingPurchasePresenter presenter = this.owner;
        // The argument must be a Throwable, or the cast throws.
        Throwable throwable = (Throwable) error;
        throwable.printStackTrace();
        SimpleEventBus simpleEventBus = presenter.eventBus;
        PendingEvent pending = simpleEventBus.emit(noPurchaseError);
        pending.subscribe();
        break;
      }
      default: {
        BillingPurchasePresenter presenter2 = this.owner;
        Throwable throwable2 = (Throwable) error;
        SimpleEventBus simpleEventBus2 = presenter2.eventBus;
        PendingEvent pending2 = simpleEventBus2.emit(noPurchaseError);
        pending2.subscribe();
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

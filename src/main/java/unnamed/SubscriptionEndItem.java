package unnamed;

/** The avatar-grid banner telling that the subscription has ended or is about to. */
public final class SubscriptionEndItem extends RecordBase {
    public SubscriptionEndItem() {
        this.label = "subscription_ending";
        this.kind = Kind.SUBSCRIPTION_ENDING;
    }
}

package unnamed;

/** The premium screen as BillingPurchasePresenter sees it (PremiumFeatureActivity). */
public interface PremiumView {
}

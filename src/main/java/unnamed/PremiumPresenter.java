package unnamed;

/** What the premium screen asks of its presenter. */
public interface PremiumPresenter {
    void start();

    void stop();

    void purchase();

    void onPurchaseCompleted();
}

package unnamed;

/** A Play Billing request that did not succeed, with the billing response code it ended with. */
public final class BillingError extends Exception {
    public final int responseCode;

    public BillingError(int responseCode) {
        super("Billing request failed with response code " + responseCode);
        this.responseCode = responseCode;
    }

    public static BillingError of(int responseCode) {
        return new BillingError(responseCode);
    }
}

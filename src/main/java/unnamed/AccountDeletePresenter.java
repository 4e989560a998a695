package unnamed;

/** What the delete-account screen asks of its presenter (PhoneNumberFieldPresenter). */
public interface AccountDeletePresenter {
    /** Fills in the country of the SIM card. */
    void showSimCountry();

    boolean isValidNumber(String countryCode, String number);

    /** Goes on to the confirm screen when the number is the account's own. */
    void verifyNumber(String countryCode, String number);
}

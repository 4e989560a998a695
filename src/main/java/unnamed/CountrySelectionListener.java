package unnamed;

/** Told which country was picked in a CountryAdapter list. */
public interface CountrySelectionListener {
    void onCountrySelected(Country country);
}

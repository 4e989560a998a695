package unnamed;

/**
 * A country of the phone-country picker (CountryAdapter): its name, ISO code and dialling code.
 * flagResId caches the flag drawable: -1 until it has been looked up.
 */
public final class Country {
    public final String name;
    public final String code;
    public final int dialCode;
    public int flagResId = -1;

    public Country(String name, String code, int dialCode) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
    }
}

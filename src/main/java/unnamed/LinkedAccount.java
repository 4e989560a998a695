package unnamed;

/** A device signed in to the account, as the devices list shows it. */
public final class LinkedAccount {
    /** The device's push registration id, which remote logout names. */
    public final String token;
    public final String name;

    public LinkedAccount(String token, String name) {
        this.token = token;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Runs one-time static setup when the class is first loaded. VERSION is fixed at 0, then cs2.f and
 * cs2.g receive new l6 and lm0 instances.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class CryptoConfigInit {

  public static final int VERSION;

  static {
    VERSION = 0;
    new l6();
    int configNameFieldNumber = ds2.CONFIG_NAME_FIELD_NUMBER;
    // Class initialization fails if either registration is rejected.
    try {
      cs2.f(new l6(), true);

      cs2.g(new lm0());
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }
}

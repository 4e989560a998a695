/*
 * Holds three shared config singletons, taken from each config class's INSTANCE when Defaults is
 * first initialised.
 */
package unnamed;

public final class Defaults
{
    public static final PrimaryConfig ALPHA_CONFIG;
    public static final SecondaryConfig BETA_CONFIG;
    public static final TertiaryConfig GAMMA_CONFIG;

    static {
        ALPHA_CONFIG = PrimaryConfig.INSTANCE;
        BETA_CONFIG = SecondaryConfig.INSTANCE;
        GAMMA_CONFIG = TertiaryConfig.INSTANCE;
    }
}

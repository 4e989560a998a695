/*
 * Provider that creates a new DefaultHelper on every get; Holder keeps the single shared provider
 * instance.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory3 implements Provider {
    @Override
    public final Object get() {
        return new DefaultHelper();
    }

    public static final class Holder {
        public static final ProviderFactory3 INSTANCE = new ProviderFactory3();
    }
}

package unnamed;

public final class ProviderFactory3 implements InstanceSource {
    @Override
    public final Object get() {
        // Every call returns a new DefaultHelper; nothing is cached.
        return new DefaultHelper();
    }

    public static final class Holder {
        public static final ProviderFactory3 INSTANCE = new ProviderFactory3();
    }
}

/*
 * Supplies a Config through one shared INSTANCE, whose constructor wraps a new DefaultConfig in an
 * InstanceSupplier and passes it to Providers.memoize; get returns that provider's value.
 */
package unnamed;

public final class SingletonProvider2 implements ValueSupplier2 {
    public static SingletonProvider2 INSTANCE = new SingletonProvider2();
    public final ValueSupplier2<Config> provider;

    public SingletonProvider2() {
        DefaultConfig defaultConfig = new DefaultConfig();
        InstanceSupplier supplier = new InstanceSupplier<>(defaultConfig);
        this.provider = Providers.memoize(supplier);
    }

    @Override
    public final Object get() {
        return (Config) this.provider.get();
    }
}

package unnamed;

/**
 * Provider of {@link ApplicationModule.PremiumFeatureInjectorFactory}.
 */
public final class TypeCacheProvider implements ln2<Object> {
    public final ApplicationModule repository;

    public TypeCacheProvider(ApplicationModule module) {
        this.repository = module;
    }

    @Override
    public final Object get() {
        return new ApplicationModule.PremiumFeatureInjectorFactory(this.repository.self);
    }
}

package unnamed;

/**
 * Provider of {@link ApplicationModule.FriendInjectorFactory}.
 */
public final class ConfigProvider2 implements ln2<Object> {
    public final ApplicationModule repository;

    public ConfigProvider2(ApplicationModule module) {
        this.repository = module;
    }

    @Override
    public final Object get() {
        return new ApplicationModule.FriendInjectorFactory(this.repository.self);
    }
}

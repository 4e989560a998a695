package unnamed;

public final class SessionProvider implements Provider<Object> {
    public final ApplicationModule module;

    public SessionProvider(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Builds a new factory on every call; nothing is cached here.
     */
    @Override
    public Object get() {
        return new ApplicationModule.AvatarGridInjectorFactory(this.module.self);
    }
}

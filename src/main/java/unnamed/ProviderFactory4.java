package unnamed;

public final class ProviderFactory4 implements Provider<Object> {
	public final ApplicationModule owner;

	@Override
	public final Object get() {
		// Builds a new factory from owner.self on every get; nothing is cached.
		final ApplicationModule.SelectMemberInjectorFactory factory = new ApplicationModule.SelectMemberInjectorFactory(this.owner.self);
		return factory;
	}

	public ProviderFactory4(ApplicationModule owner) {
		this.owner = owner;
	}
}

/*
 * Dagger Provider that builds a new ApplicationModule.SelectMemberInjectorFactory from the owner
 * module's self field on each get call, so no two calls return the same factory.
 */
package unnamed;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

public final class ProviderFactory4 implements Provider<AndroidInjector.Factory<?>> {
	public final ApplicationModule owner;

	@Override
	public final AndroidInjector.Factory<?> get() {
		final ApplicationModule.SelectMemberInjectorFactory factory = new ApplicationModule.SelectMemberInjectorFactory(this.owner.self);
		return factory;
	}

	public ProviderFactory4(ApplicationModule owner) {
		this.owner = owner;
	}
}

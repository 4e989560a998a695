/*
 * Provider that builds a new ApplicationModule.ChildComponent from the module's b field on every
 * get, so no two calls share an instance.
 */
package unnamed;

import javax.inject.Provider;

public final class ModuleProvider implements Provider<Object> {
    public final ApplicationModule module;
    @Override
    public final Object get() {
        return new ApplicationModule.ChildComponent(module.b);
    }

    public ModuleProvider(ApplicationModule module) {
        this.module = module;
    }

}

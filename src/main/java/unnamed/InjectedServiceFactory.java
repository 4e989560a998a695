/*
 * javax.inject Provider whose get builds a new InjectedService on every call; InstanceHolder keeps
 * one shared factory.
 */
package unnamed;

import javax.inject.Provider;

public final class InjectedServiceFactory implements Provider {

    public static final class InstanceHolder {
        public static final InjectedServiceFactory INSTANCE = new InjectedServiceFactory();
    }

    @Override
    public final Object get() {
        return new InjectedService();
    }
}

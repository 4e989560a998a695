package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.remote.interceptors.BackendAuthenticator;

import java.util.Objects;

/**
 * Each get builds a new image loader. Every request from that loader passes through an auth
 * session backed by the given authenticator.
 */
public final class ApiServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final ProvidingModule module;
    public final Provider<BackendAuthenticator> authenticatorProvider;

    public ApiServiceFactory(ProvidingModule providingModule, Provider<Context> contextProvider, Provider<BackendAuthenticator> authenticatorProvider) {
        this.module = providingModule;
        this.contextProvider = contextProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public final Object get() {
        ProvidingModule providingModule = this.module;
        Context context = this.contextProvider.get();
        BackendAuthenticator authenticator = this.authenticatorProvider.get();
        Objects.requireNonNull(providingModule);
        ParameterChecks.checkNotNullParameter(context, "context");
        ParameterChecks.checkNotNullParameter(authenticator, "authenticator");
        AuthSession.Builder sessionBuilder = new AuthSession.Builder();
        // The session reads the store and authenticator from the builder when constructed, so both
        // must be set before new AuthSession.
        sessionBuilder.store = new DefaultSessionStore();
        sessionBuilder.setAuthenticator(authenticator);
        AuthSession session = new AuthSession(sessionBuilder);
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        // The interceptor wraps the session, so loader requests go through its authentication.
        builder.addInterceptor(new ChainInterceptor(session));
        return builder.build();
    }
}

package unnamed;

import android.content.Context;

import com.telvomex.garage.touch.remote.interceptors.BackendAuthenticator;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

/**
 * Each get builds a new image loader (Picasso). Every request from that loader passes through an
 * HTTP client carrying the given authenticator.
 */
public final class ApiServiceFactory implements Provider<Picasso> {
    public final Provider<? extends Context> contextProvider;
    public final ProvidingModule module;
    public final Provider<BackendAuthenticator> authenticatorProvider;

    public ApiServiceFactory(ProvidingModule providingModule, Provider<? extends Context> contextProvider, Provider<BackendAuthenticator> authenticatorProvider) {
        this.module = providingModule;
        this.contextProvider = contextProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    public final Picasso get() {
        ProvidingModule providingModule = this.module;
        Context context = this.contextProvider.get();
        BackendAuthenticator authenticator = this.authenticatorProvider.get();
        Objects.requireNonNull(providingModule);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        // The client is built with the authenticator in place, so every loader request carries
        // the backend's authentication headers.
        OkHttpClient session = new OkHttpClient.Builder().addInterceptor(authenticator).build();
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttp3Downloader(session));
        return builder.build();
    }
}

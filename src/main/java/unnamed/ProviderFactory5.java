/*
 * Multi-purpose provider whose get dispatches on kind, drawing its dependencies from the provider
 * and source it was built with. Nothing is cached: each get call asks databaseProvider again and
 * builds a new DAO lookup, API client or repository.
 */
package unnamed;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import com.telvomex.garage.touch.LocalRoomDatabase;
import com.telvomex.garage.touch.remote.apis.MediaApi;

import java.util.Objects;

/**
 * kind decides what source holds and what get builds. 0 gives the devices DAO, 1 a MediaApi client,
 * and any other value a repository.
 */
public final class ProviderFactory5 implements Provider {
    public final int kind;
    public final Provider databaseProvider;
    public final Object source;

    /**
     * The two-argument form always builds repositories, so source must be a Provider of
     * AppExecutors.
     */
    public ProviderFactory5(Provider provider, Provider provider2) {
        this.kind = 2;
        this.databaseProvider = provider;
        this.source = provider2;
    }

    public ProviderFactory5(Object source, Provider databaseProvider, int kind) {
        this.kind = kind;
        this.source = source;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                DatabaseModule module = (DatabaseModule) this.source;
                LocalRoomDatabase database = (LocalRoomDatabase) this.databaseProvider.get();
                Objects.requireNonNull(module);
                BaseDeviceDao dao = database.getSyncDao();
                // A null DAO fails here instead of reaching the consumer.
                Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                return dao;
            }
            case 1:
                // Here databaseProvider must supply an OkHttpClient, which the module's API
                // factory uses to create the MediaApi client; a null result throws.
                return (MediaApi) Objects.requireNonNull(((ProvidingModule) this.source).buildApiFactory((OkHttpClient) this.databaseProvider.get()).create(MediaApi.class), "Cannot return null from a non-@Nullable @Provides method");
            default:
                return new DatabaseRepository((LocalRoomDatabase) this.databaseProvider.get(), (AppExecutors) ((Provider) this.source).get());
        }
    }
}

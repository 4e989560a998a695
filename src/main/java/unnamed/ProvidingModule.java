package unnamed;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.telvomex.garage.touch.remote.BackendUrl;
import com.telvomex.garage.touch.remote.json.DateTimeAdapter;
import com.telvomex.garage.touch.remote.json.UploadResultAdapter;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Dagger module of the remote side: its provides-methods were inlined into the factories
 * (BackendApiFactory, AuthSessionFactory, ...), which only null-check it; the one piece they share
 * is the Retrofit built over the app's HTTP client.
 */
public final class ProvidingModule {
  /**
   * A Retrofit for the backend over the given client: Moshi JSON and RxJava 3 calls, at the base URL
   * the setting names (BackendUrl).
   */
  public final Retrofit buildApiFactory(OkHttpClient client) {
    // Kotlin JSON classes (AppSettings, ConversationsJson, ...) go through the reflective Kotlin
    // adapter, added last so the app's own adapters come first.
    Moshi moshi = new Moshi.Builder()
        .add(new DateTimeAdapter())
        .add(new UploadResultAdapter())
        .add(new KotlinJsonAdapterFactory())
        .build();
    return new Retrofit.Builder()
        .baseUrl(BackendUrl.get())
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build();
  }
}

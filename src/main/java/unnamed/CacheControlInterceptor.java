/*
 * OkHttp interceptor that lets the request proceed unchanged and then sets the response's
 * Cache-Control header to max-age of maxAgeSeconds.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public final int maxAgeSeconds;

    public CacheControlInterceptor() {
        // 31536000 seconds is 365 days, so every response is marked cacheable for a year.
        maxAgeSeconds = 31536000;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Response.Builder response2 = response.newBuilder();
        StringBuilder sb = new StringBuilder("max-age=");
        sb.append(this.maxAgeSeconds);
        response2.header("Cache-Control", sb.toString());
        return response2.build();
    }
}

package unnamed;

import java.io.IOException;

public final class CacheControlInterceptor implements HttpInterceptor {
    public final int maxAgeSeconds;

    public CacheControlInterceptor() {
        // 31536000 seconds is 365 days.
        maxAgeSeconds = 31536000;
    }

    @Override
    public final sv2 intercept(HttpInterceptor.Chain chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        // The header is set on the response after the request proceeds, so requests are sent
        // unchanged.
        sv2 response = realChain.proceed(realChain.request);
        sv2.a response2 = new sv2.a(response);
        StringBuilder sb = new StringBuilder("max-age=");
        sb.append(this.maxAgeSeconds);
        response2.d("Cache-Control", sb.toString());
        return response2.a();
    }
}

/*
 * Handles an intercepted request by building a qq2 from the held d92 client and the request, and
 * returns the sv2 that its g() produces.
 */
package unnamed;

import java.io.IOException;

public final class ChainInterceptor implements qp0 {
    public final d92 client;

    @Override // unnamed.qp0
    public final sv2 intercept(mu2 request) throws IOException {
        d92 client = this.client;
        return new qq2(client, request, false).g();
    }

    public ChainInterceptor(d92 client) {
        this.client = client;
    }
}

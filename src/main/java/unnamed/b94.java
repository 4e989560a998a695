/*
 * Deferred d74 task that asks the owner's f for the GMP app id, delivered to receiver q; b()
 * passes null to q instead.
 */
package unnamed;

import android.os.RemoteException;

public final class b94 extends d74.a {
    public final d74 r;
    public final y25 q;

    public b94(d74 owner, y25 receiver) {
        owner.super(true);
        this.r = owner;
        this.q = receiver;
    }

    @Override // unnamed.d74.a
    public final void a() throws RemoteException {
        this.r.f.getGmpAppId(this.q);
    }

    @Override // unnamed.d74.a
    public final void b() {
        this.q.f(null);
    }
}

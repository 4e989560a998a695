package unnamed;

import android.os.RemoteException;

public final class ba4 extends d74.a {
    public final d74 r;
    public final y25 q;

    public ba4(d74 owner, y25 receiver) {
        owner.super(true);
        this.r = owner;
        this.q = receiver;
    }

    @Override // unnamed.d74.a
    public final void a() throws RemoteException {
        this.r.f.getCurrentScreenClass(this.q);
    }

    @Override // unnamed.d74.a
    public final void b() {
        this.q.f(null);
    }
}

/*
 * Callback holding an l8.a, a string, a time and a kind. b() casts its argument to l8 and calls
 * G() then F() for kind 0, or q() then F() for any other kind.
 */
package unnamed;

public final class b8 implements ar1.a {
    public final int a;
    public final l8.a b;
    public final String c;
    public final long d;

    public b8(l8.a event, String str, long time, int kind) {
        this.a = kind;
        this.b = event;
        this.c = str;
        this.d = time;
    }

    @Override // unnamed.ar1.a
    public final void b(Object obj) {
        switch (this.a) {
            case 0:
                l8 listener = (l8) obj;
                listener.G();
                listener.F();
                return;
            default:
                l8 listener2 = (l8) obj;
                listener2.q();
                listener2.F();
                return;
        }
    }
}

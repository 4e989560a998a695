/*
 * Callback that stores an l8.a, an int and a time value, and when given an l8 calls its l()
 * method.
 */
package unnamed;

public final class b7 implements ar1.a {
    public final l8.a a;
    public final int b;
    public final long c;

    public b7(l8.a event, int value, long time) {
        this.a = event;
        this.b = value;
        this.c = time;
    }

    @Override // unnamed.ar1.a
    public final void b(Object obj) {
        ((l8) obj).l();
    }
}

/*
 * Steps through m two slots per call. Each call advances o by two and builds an f22 from the two
 * slots just passed, together with p.
 */
package unnamed;

public final class om3<K, V> extends lm3 {
    public final rf2<K, V> p;

    @Override
    public final Object next() {
        int n = this.o + 2;
        this.o = n;
        return new f22(this.p, this.m[n - 2], this.m[n - 1]);
    }

    public om3(rf2<K, V> parentIterator) {
        super();
        this.p = parentIterator;
    }
}

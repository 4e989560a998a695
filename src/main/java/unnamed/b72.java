/*
 * Emits the element at index n of an f82 source to a single-value f73 observer. If the source
 * completes first, it emits the default o instead, or NoSuchElementException when there is no
 * default. The inner a counts items in q and disposes upstream once the index is reached. Its
 * field r is a done flag, so later items and completions are ignored and late errors go to jy2.a.
 * The constructor fixes the index at 0, so the first element is taken. d() builds an a72 from the
 * same source, index and default.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class b72<T> extends r63<T> implements k71<T> {
    public final f82<T> m;
    public final long n;
    public final T o;

    public static final class a<T> implements p82<T>, jo0 {
        public final f73<? super T> m;
        public final long n;
        public final T o;
        public jo0 p;
        public long q;
        public boolean r;

        /**
         * Each subscription gets its own a, so the counter q starts at 0 per subscriber.
         */
        public a(f73<? super T> observer, long j, T t) {
            this.m = observer;
            this.n = j;
            this.o = t;
        }

        @Override // unnamed.p82
        public final void a() {
            if (this.r) {
                return;
            }
            this.r = true;
            T t = this.o;
            if (t != null) {
                this.m.d(t);
            } else {
                this.m.b(new NoSuchElementException());
            }
        }

        @Override // unnamed.p82
        public final void b(Throwable th) {
            if (this.r) {
                jy2.a(th);
                return;
            }
            this.r = true;
            this.m.b(th);
        }

        @Override // unnamed.p82
        public final void c(jo0 disposable) {
            if (po0.t(this.p, disposable)) {
                this.p = disposable;
                this.m.c(this);
            }
        }

        @Override // unnamed.jo0
        public final void dispose() {
            this.p.dispose();
        }

        @Override // unnamed.p82
        public final void e(T t) {
            if (this.r) {
                return;
            }
            // With n = 0 the first item matches at once; with n = 2 the counter reads 0, then 1,
            // and the third item matches.
            long j = this.q;
            // emit the item at index n, then stop the upstream
            if (j == this.n) {
                this.r = true;
                this.p.dispose();
                this.m.d(t);
                return;
            }
            this.q = j + 1;
        }
    }

    public b72(f82 source, Object obj) {
        this.m = source;
        this.n = 0L;
        this.o = (T) obj;
    }

    @Override // unnamed.k71
    public final r62<T> d() {
        return new a72(this.m, this.n, this.o);
    }

    @Override // unnamed.r63
    public final void k(f73<? super T> observer) {
        this.m.f(new a(observer, this.n, this.o));
    }
}

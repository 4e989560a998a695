/*
 * Running accumulation over an f82 source. The seed from supplier o is emitted first; then
 * accumulator n combines each item with the current value, and the result is both stored and
 * emitted. For example, with seed 0, an adding accumulator and items 1, 2, 3, the observer sees 0,
 * 1, 3, 6. A fresh seed is fetched for each subscription in q(). The inner field q is a done flag,
 * so events after completion, error or accumulator failure are dropped and late errors go to
 * jy2.a.
 */
package unnamed;

import java.util.Objects;

public final class b82<T, R> extends p0<T, R> {
    public final bq<R, ? super T, R> n;
    public final ge3<R> o;

    public static final class a<T, R> implements p82<T>, jo0 {
        public final p82<? super R> m;
        public final bq<R, ? super T, R> n;
        public R o;
        public jo0 p;
        public boolean q;

        public a(p82<? super R> observer, bq<R, ? super T, R> accumulator, R r) {
            this.m = observer;
            this.n = accumulator;
            this.o = r;
        }

        @Override // unnamed.p82
        public final void a() {
            if (this.q) {
                return;
            }
            this.q = true;
            this.m.a();
        }

        @Override // unnamed.p82
        public final void b(Throwable th) {
            if (this.q) {
                jy2.a(th);
                return;
            }
            this.q = true;
            this.m.b(th);
        }

        @Override // unnamed.p82
        public final void c(jo0 disposable) {
            if (po0.t(this.p, disposable)) {
                this.p = disposable;
                p82<? super R> observer = this.m;
                observer.c(this);
                // the seed is emitted first
                observer.e(this.o);
            }
        }

        @Override // unnamed.jo0
        public final void dispose() {
            this.p.dispose();
        }

        @Override // unnamed.p82
        public final void e(T t) {
            if (this.q) {
                return;
            }
            R r = this.o;
            R value;
            try {
                // If the accumulator throws or returns null, upstream is disposed and the error
                // goes through b(), so the observer gets one error and later items are ignored.
                value = this.n.j(r, t);
                Objects.requireNonNull(value, "The accumulator returned a null value");
            } catch (Throwable th) {
                mr0.B(th);
                this.p.dispose();
                b(th);
                return;
            }
            this.o = value;
            this.m.e(value);
        }
    }

    public b82(f82<T> source, ge3<R> seedSupplier, bq<R, ? super T, R> accumulator) {
        super(source);
        this.n = accumulator;
        this.o = seedSupplier;
    }

    @Override // unnamed.p0
    public final void q(p82<? super R> observer) {
        Object obj;
        try {
            R r = this.o.get();
            Objects.requireNonNull(r, "The seed supplied is null");
            obj = r;
        } catch (Throwable th) {
            mr0.B(th);
            observer.c(gs0.INSTANCE);
            observer.b(th);
            return;
        }
        this.m.f(new a(observer, this.n, obj));
    }
}

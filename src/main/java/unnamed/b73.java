/*
 * Maps the single value of an m73 source to an f82 through mapper n, then relays every item,
 * completion and error of that f82 to a p82 observer. The inner a observes both the source and the
 * mapped f82. It keeps its subscription state in the AtomicReference it extends, which c(),
 * dispose() and f() read or update through po0 helpers.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class b73<T, R> extends r62<R> {
    public final m73<T> m;
    public final v61<? super T, ? extends f82<? extends R>> n;

    public static final class a<T, R> extends AtomicReference<jo0> implements p82<R>, f73<T>, jo0 {
        public final p82<? super R> m;
        public final v61<? super T, ? extends f82<? extends R>> n;

        public a(p82<? super R> observer, v61<? super T, ? extends f82<? extends R>> mapper) {
            this.m = observer;
            this.n = mapper;
        }

        @Override
        public final void a() {
            this.m.a();
        }

        @Override
        public final void b(Throwable th) {
            this.m.b(th);
        }

        @Override
        public final void c(jo0 disposable) {
            po0.i(this, disposable);
        }

        @Override // unnamed.jo0
        public final void dispose() {
            po0.g(this);
        }

        @Override // unnamed.p82
        public final void e(R r) {
            this.m.e(r);
        }

        public final boolean f() {
            return po0.h(get());
        }

        @Override // unnamed.f73
        public final void d(T t) {
            // If the mapper throws or returns null, the error goes to the observer after mr0.B,
            // and nothing is subscribed.
            f82 source;
            try {
                f82 mapped = this.n.apply_2(t);
                Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
                source = mapped;
            } catch (Throwable th) {
                mr0.B(th);
                this.m.b(th);
                return;
            }
            // When f() is true for the stored reference, the mapped source is not subscribed.
            if (f()) {
                return;
            }
            source.f(this);
        }
    }

    public b73(m73<T> source, v61<? super T, ? extends f82<? extends R>> mapper) {
        this.m = source;
        this.n = mapper;
    }

    @Override // unnamed.r62
    public final void q(p82<? super R> observer) {
        a<T, R> parent = new a<>(observer, this.n);
        // The observer receives the parent before the source is subscribed, so it can dispose the
        // chain before any value arrives.
        observer.c(parent);
        this.m.a(parent);
    }
}

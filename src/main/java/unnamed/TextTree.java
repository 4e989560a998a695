/*
 * Subclass of hl0 over y92 that forwards l0 to K.c(). Its c0 gathers the c0 sets along a chain
 * starting at J, following d0() until the chain ends or hp3.c(wrapper, q.K) holds.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class TextTree extends hl0<y92> {
    public TextTree(bp1 wrapped, y92 modifier) {
        super(wrapped, modifier);
    }

    @Override
    public final void l0() {
        K.c();
    }

    @Override
    public final Set<q6> c0() {
        LinkedHashSet<q6> linkedHashSet = new LinkedHashSet<>();
        // The wrapper that satisfies hp3.c is still added before the loop stops. The LinkedHashSet
        // keeps first-insertion order and holds each element once.
        for (bp1 wrapper = this.J; wrapper != null; wrapper = wrapper.d0()) {
            s00.K(linkedHashSet, wrapper.c0());
            if (hp3.c(wrapper, q.K)) {
                break;
            }
        }
        return linkedHashSet;
    }
}

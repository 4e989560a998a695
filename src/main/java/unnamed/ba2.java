/*
 * Recursively walks a vo1 tree. For each node in state Ready with E set, it calls m() on the K of
 * every v92 entry in the node's Q list. It then clears R on every node and repeats for each child
 * returned by k().
 */
package unnamed;

public final class ba2 {
    public final o22<vo1> a = new o22<>(new vo1[16]);

    public final void a(vo1 node) {
        vo1.c state = node.t;
        vo1.c ready = vo1.c.Ready;
        int i = 0;
        if (state == ready && node.E) {
            o22 entries = node.Q;
            if (entries != null) {
                // o22 keeps its count in o and its items in m; the do-while is guarded by size >
                // 0, so an empty list is skipped.
                int size = entries.o;
                if (size > 0) {
                    Object[] items = entries.m;
                    int i2 = 0;
                    do {
                        ((v92) items[i2]).K.m();
                        i2++;
                    } while (i2 < size);
                }
            }
        }
        node.R = false;
        o22 children = node.k();
        int size2 = children.o;
        if (size2 > 0) {
            Object[] items2 = children.m;
            do {
                a((vo1) items2[i]);
                i++;
            } while (i < size2);
        }
    }
}
